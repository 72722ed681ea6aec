package com.velvania.shopper.model.data

/**
 * subProductId is the variant; null means the product itself.
 */
data class AddAlarmData(
    val productId: String,
    val subProductId: String? = null
)
