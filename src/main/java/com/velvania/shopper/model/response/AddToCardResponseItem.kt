package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

/**
 * success defaults to false, so an answer without it reads as failed.
 */
data class AddToCardResponseItem(
    val success: Boolean = false,
    val data: Data? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * Item count of the cart after the change.
     */
    data class Data(
        val cart_total_count: Double = 0.0
    )
}
