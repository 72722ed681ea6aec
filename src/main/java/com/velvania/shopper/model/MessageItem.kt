package com.velvania.shopper.model

/**
 * One server message; text holds its lines, and the first one is what the user is shown.
 */
data class MessageItem(
    val text: List<String>? = null
)
