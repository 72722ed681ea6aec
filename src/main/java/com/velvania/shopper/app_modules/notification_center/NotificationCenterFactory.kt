package com.velvania.shopper.app_modules.notification_center

import androidx.fragment.app.Fragment

/**
 * Builds the notification center page that the My Account menu opens.
 */
object NotificationCenterFactory {
    /**
     * Returns a new page on every call; nothing is cached.
     */
    fun create(): Fragment = NotificationCenterFragment()
}
