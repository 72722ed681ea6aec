package com.velvania.shopper.app_modules.notification_center

import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.model.NotificationItem
import com.velvania.shopper.util.TinyDB

/**
 * Stand-in for the push service, which these machines lack: the notifications it receives are kept
 * in the app's preferences, and each screen's SharedViewModel starts its unread list from them.
 */
object NotificationStore {
    private val tinyDb: TinyDB
        get() = TinyDB(VelvaniaApplication.getAppContext())

    val notifications: List<NotificationItem>
        get() = tinyDb.getListObject("notifications", NotificationItem::class.java) ?: emptyList()

    fun receive(item: NotificationItem) {
        tinyDb.putListObject("notifications", ArrayList<Any>(notifications + item))
    }
}
