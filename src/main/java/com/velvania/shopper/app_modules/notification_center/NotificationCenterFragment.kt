/*
 * Builds the notification list each time the view is created. It reads NotificationStore's
 * notifications, orders them by date, newest first, and shows each one's title, message and date
 * through InfoItemAdapter. After filling the list it marks every notification read and publishes
 * the store's unread count through sharedViewModel.
 */
package com.velvania.shopper.app_modules.notification_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.goldenrosestore.R
import com.velvania.shopper.app_modules.app_info.InfoItemAdapter
import com.velvania.shopper.base.BaseFragment

/**
 * Lists the notifications received, newest first, and marks them read.
 */
class NotificationCenterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.info_list, container, false)
        view.findViewById<TextView>(R.id.screen_title)!!.apply {
            text = getString(R.string.notifications)
            visibility = View.VISIBLE
        }
        val message = view.findViewById<TextView>(R.id.screen_message)!!
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        // sortedByDescending returns a new sorted list and is stable, so notifications with equal
        // dates keep the store's order.
        val notifications = NotificationStore.notifications.sortedByDescending { it.date }
        // The text is always set; the next line decides whether it shows.
        message.text = getString(R.string.notifications_empty)
        message.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        list.adapter = InfoItemAdapter(notifications) { Triple(it.title, it.message, it.date) }
        // What the page shows is read now: My Account's badge counts only what comes after.
        NotificationStore.markAllRead()
        // Read after markAllRead, so the published count already reflects the marking.
        sharedViewModel.unreadCount.value = NotificationStore.unread
        return createView(view)
    }
}
