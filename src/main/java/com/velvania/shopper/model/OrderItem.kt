package com.velvania.shopper.model

/**
 * One row of the order list. Amounts stay text as the server formats them.
 */
data class OrderItem(
    val id: String? = null,
    val order_number: String? = null,
    val order_date: String? = null,
    val order_status: String? = null,
    val total_price: String? = null,
    val currency: String? = null
)
