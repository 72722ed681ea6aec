package com.velvania.shopper.model

/**
 * A notification the push service delivered; date is "yyyy-MM-dd HH:mm", so its text sorts by time.
 */
data class NotificationItem(
    val title: String? = null,
    val message: String? = null,
    val date: String? = null
)
