/*
 * Home page answer in the shared success, data and message shape.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.MessageItem

/**
 * data holds IndexItem entries; success defaults to false when missing.
 */
data class IndexResponseItem(
    val success: Boolean? = false,
    val data: List<IndexItem>? = null,
    val message: List<MessageItem>? = null
)
