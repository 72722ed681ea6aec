package com.velvania.shopper.app_modules.notification_center

import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.model.NotificationItem
import com.velvania.shopper.util.TinyDB

/**
 * Stand-in for the push service, which these machines lack: the notifications it receives are kept
 * in the app's preferences, and each screen's SharedViewModel starts its unread list from those not
 * read yet.
 */
object NotificationStore {
    /**
     * A new TinyDB is built on every access, so each read sees the latest stored values.
     */
    private val tinyDb: TinyDB
        get() = TinyDB(VelvaniaApplication.getAppContext())

    /**
     * Empty when nothing has been stored yet.
     */
    val notifications: List<NotificationItem>
        get() = tinyDb.getListObject("notifications", NotificationItem::class.java) ?: emptyList()

    /**
     * Those received after the notifications page was last opened.
     */
    val unread: List<NotificationItem>
        get() = notifications.drop(tinyDb.getObject("notifications_read", Int::class.javaObjectType) ?: 0)

    /**
     * Marks every notification received so far as read.
     */
    fun markAllRead() {
        // The read mark is a count, not an id. With 5 stored and a mark of 3, unread is the last
        // 2.
        tinyDb.putObject("notifications_read", notifications.size)
    }

    fun receive(item: NotificationItem) {
        // Appends by rewriting the whole list. Arrival order is kept, which the read count depends
        // on.
        tinyDb.putListObject("notifications", ArrayList<Any>(notifications + item))
    }
}
