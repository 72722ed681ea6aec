package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

/**
 * Answer of auth/login: the first data entry carries the API token to use from now on.
 */
data class ResponseItem(
    val success: Boolean = false,
    val data: List<Data>? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * token may be null; read it only once success is true.
     */
    data class Data(
        val token: String? = null
    )
}
