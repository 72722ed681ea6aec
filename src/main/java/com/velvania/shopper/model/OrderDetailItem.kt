/*
 * Order header fields, all nullable strings defaulting to null, so absent values read null.
 */
package com.velvania.shopper.model

data class OrderDetailItem(
    val order_number: String? = null,
    val order_date: String? = null,
    val billing_address: String? = null,
    val phone: String? = null,
    val total_price: String? = null
)
