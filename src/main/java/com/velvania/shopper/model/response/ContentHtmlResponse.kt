/*
 * A content page answer; data holds each page's title and HTML body.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

/**
 * A content page; content is HTML.
 */
data class ContentHtmlResponse(
    val success: Boolean? = false,
    val data: List<Data>? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * Title and HTML of one page; either is null when absent.
     */
    data class Data(
        val title: String? = null,
        val content: String? = null
    )
}
