/*
 * Shows a list of alarms held in AlarmViewModel and lets the customer delete one from its row. Two
 * LiveData drive the screen. alarmListData fills the adapter and the message line. priceAlarmData
 * carries the result of a delete: a success fetches the list again, and a failure hides the
 * loading indicator and shows a toast. Each fetch or delete first shows the loading indicator, and
 * the next list answer or failed delete hides it. fetchAlarms is the open hook that a subclass
 * overrides to load a different list into the same alarmListData.
 */
package com.velvania.shopper.app_modules.alarm

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.ui.base.BaseActivity
import es.dmoral.toasty.Toasty

/**
 * The customer's price alarms. Tapping a row's delete icon deletes that alarm and loads the list
 * again; a failed delete shows the server's message. StockAlarmListActivity reuses this screen.
 */
open class PriceAlarmListActivity : BaseActivity() {

    protected lateinit var model: AlarmViewModel
    /**
     * Starts empty; setNewData replaces its contents each time alarmListData answers.
     */
    private val listAdapter = StockAlarmListAdapter(ArrayList())
    private lateinit var messageText: TextView

    /**
     * Open so a subclass can give its own title; onCreate reads it after construction, so the
     * overriding value is already set.
     */
    protected open val titleId = R.string.price_alarm_list_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.alarm_list)
        setupToolbar(getString(titleId), true)
        messageText = findViewById<TextView>(R.id.alarmMessageText)!!
        findViewById<RecyclerView>(R.id.alarmList)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // A row without an item or an id does nothing here: no loading indicator and no delete.
        listAdapter.setOnItemChildClickListener { _, _, position ->
            listAdapter.getItem(position)?.id?.let {
                showLoading()
                model.deleteAlarm(it)
            }
        }

        // model is assigned after the click listener is set, but the listener reads it only when
        // tapped, which is after onCreate has finished.
        model = ViewModelProviders.of(this).get(AlarmViewModel::class.java)
        model.alarmListData.observe(this, Observer {
            hideLoading()
            // A failed list shows the server's message in place of the rows.
            val success = it.responseState == ResponseStates.success
            // On failure the list is cleared, so stale rows from an earlier load are not left
            // beside the error.
            listAdapter.setNewData(if (success) ArrayList(it.data.orEmpty()) else ArrayList())
            messageText.text = if (success) getString(R.string.alarm_list_empty) else it.responseMessage
            // For example, a successful load with 0 alarms shows alarm_list_empty, 3 alarms hide
            // the message, and a failed load always shows the server's message because the list
            // was cleared.
            messageText.visibility = if (listAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        })
        model.priceAlarmData.observe(this, Observer {
            if (it.responseState == ResponseStates.success) {
                fetchAlarms()
            } else {
                hideLoading()
                Toasty.error(this, it.responseMessage ?: "", Toast.LENGTH_SHORT).show()
            }
        })
        showLoading()
        fetchAlarms()
    }

    protected open fun fetchAlarms() {
        model.fetchPriceAlarms()
    }
}
