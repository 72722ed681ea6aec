/*
 * Lists the signed-in customer's orders and sends each one on to its detail page or its return
 * screen. onCreate wires the adapter's row and child click callbacks, attaches the adapter to the
 * list and starts a single getOrders call. That call's callback replaces the adapter's data and
 * fills the message line under the list. A row tap adds a WebViewFragment for the order's page
 * over the activity. The return button starts OrderReturnActivity with the order's id and number
 * as extras. The loading indicator is shown before the call and hidden in both callback branches.
 */
package com.velvania.shopper.app_modules.order

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ApiParams
import com.velvania.shopper.AppSettings
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.apiMessage
import com.velvania.shopper.webview.WebViewFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The customer's orders (mobile/getOrders). Tapping one opens its page on the store
 * (AppSettings.orderDetailUrl + the order's id) in a WebViewFragment; a returnable one offers the
 * return screen.
 */
class NewGetOrderActivity : BaseActivity() {

    /**
     * Starts empty. loadOrders replaces its whole data with setNewData, so a repeated load never
     * appends to old rows.
     */
    private val adapter = OrderListAdapter(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.order_activity_list)
        setupToolbar(getString(R.string.my_orders), true)
        adapter.setOnItemClickListener { _, _, position -> showDetail(adapter.getItem(position)) }
        // Child clicks come only from the return button, which OrderListAdapter shows only for
        // rows it finds returnable.
        adapter.setOnItemChildClickListener { _, _, position ->
            val order = adapter.getItem(position)
            startActivity(Intent(this, OrderReturnActivity::class.java)
                    .putExtra(OrderReturnActivity.ORDER_ID, order.id)
                    .putExtra(OrderReturnActivity.ORDER_NUMBER, order.order_number))
        }
        findViewById<RecyclerView>(R.id.order_list)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        loadOrders()
    }

    private fun showDetail(order: OrderItem) {
        supportFragmentManager.addFragment(WebViewFragment.Companion.newInstance(AppSettings.orderDetailUrl + order.id), "WebViewFragment")
    }

    private fun loadOrders() {
        val message = findViewById<TextView>(R.id.order_message)!!
        showLoading()
        // Sends the default request params with the method name the server dispatches on.
        ApiClient.INSTANCE.service.getOrders(ApiParams.RequestParams.getDefaultParams(), "getOrders")
                .enqueue(object : Callback<GetOrderResponseResponseItem> {
                    override fun onResponse(call: Call<GetOrderResponseResponseItem>, response: Response<GetOrderResponseResponseItem>) {
                        hideLoading()
                        val orders = response.body()?.data.orEmpty()
                        adapter.setNewData(orders.toMutableList())
                        // With orders the message is cleared. An empty list, or a missing body,
                        // shows the server's message, falling back to the empty-list text when
                        // that message is null.
                        message.text = if (orders.isNotEmpty()) "" else response.body()?.message.apiMessage ?: getString(R.string.order_list_empty)
                    }

                    override fun onFailure(call: Call<GetOrderResponseResponseItem>, t: Throwable) {
                        hideLoading()
                        // The adapter keeps whatever rows it already had. Only the message line
                        // changes.
                        message.text = t.localizedMessage ?: getString(R.string.order_error)
                    }
                })
    }
}
