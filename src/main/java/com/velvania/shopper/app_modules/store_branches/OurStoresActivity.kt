/*
 * Lists the store's branch offices, each with its name, address and phone, in a RecyclerView. One
 * getBranchOffices request is made when the screen is created. Its answer hides the loading
 * indicator and always sets an adapter, even an empty one. A missing, empty or failed answer also
 * shows a text message.
 */
package com.velvania.shopper.app_modules.store_branches

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ApiParams
import com.velvania.shopper.app_modules.app_info.InfoItemAdapter
import com.velvania.shopper.model.OurStoresItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.apiMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The store's branch offices (name, address, phone); a failed load or an empty list shows a message.
 */
class OurStoresActivity : BaseActivity() {

    /**
     * The screen's one message line, made visible only by showMessage.
     */
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.info_list)
        setupToolbar(getString(R.string.our_stores), true)
        message = findViewById<TextView>(R.id.screen_message)!!
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(this)
        showLoading()
        ApiClient.INSTANCE.service.getBranchOffices(ApiParams.RequestParams.getDefaultParams()).enqueue(object : Callback<OurStoresItem> {
            override fun onResponse(call: Call<OurStoresItem>, response: Response<OurStoresItem>) {
                hideLoading()
                val stores = response.body()?.data
                // The server's message comes first. Without one, a null list (no body or no data,
                // as on an error response) picks the connection text, and an empty list picks the
                // empty-list text.
                if (stores.isNullOrEmpty()) {
                    showMessage(response.body()?.message.apiMessage
                            ?: getString(if (stores == null) R.string.check_connection_try_again else R.string.our_stores_empty))
                }
                // Each office is mapped to the three texts InfoItemAdapter shows: name, address
                // and phone.
                list.adapter = InfoItemAdapter(stores.orEmpty()) { Triple(it.name, it.address, it.phone) }
            }

            override fun onFailure(call: Call<OurStoresItem>, t: Throwable) {
                hideLoading()
                // A network failure always shows the connection text.
                showMessage(getString(R.string.check_connection_try_again))
            }
        })
    }

    private fun showMessage(text: String) {
        message.text = text
        message.visibility = View.VISIBLE
    }
}
