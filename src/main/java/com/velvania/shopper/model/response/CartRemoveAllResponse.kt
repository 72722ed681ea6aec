/*
 * Result of removing every cart item: a success flag, messages and nested count data.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

data class CartRemoveAllResponse (
    val success: Boolean? = false,
    val data: Data? = null,
    var message: MutableList<MessageItem>? = null
){
    /**
     * Unlike the nullable outer fields, the count is non-null.
     */
    data class Data(
        val cart_total_count : Int
    )
}
