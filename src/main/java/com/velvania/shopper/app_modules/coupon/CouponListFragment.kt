/*
 * Shows the customer's coupons from CouponViewModel. loadCoupons starts the request,
 * loadingLiveData toggles the loading indicator, and each responseData value rebuilds the adapter
 * with its coupons and currency. When the response names no currency, the currency comes from
 * AppPreferences.
 */
package com.velvania.shopper.app_modules.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.util.apiMessage

/**
 * The logged-in customer's gift vouchers; a failed load or an empty list shows a message instead.
 */
class CouponListFragment : BaseFragment() {

    companion object {
        fun newInstance(): CouponListFragment = CouponListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.coupon_list, container, false)
        val message = view.findViewById<TextView>(R.id.screen_message)!!
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        val model = ViewModelProviders.of(this).get(CouponViewModel::class.java)
        model.loadingLiveData.observe(this, Observer { if (it == true) showLoading() else hideLoading() })
        model.responseData.observe(this, Observer { response ->
            val coupons = response?.data?.CouponList
            // Three cases: a failed response or missing list shows the API message or the
            // connection hint; a success with 0 coupons shows coupon_list_empty; otherwise the
            // text is blank and hidden.
            message.text = when {
                response?.success != true || coupons == null ->
                    response?.message.apiMessage ?: getString(R.string.check_connection_try_again)
                coupons.isEmpty() -> getString(R.string.coupon_list_empty)
                else -> ""
            }
            // Visible for null or empty lists; for example, 3 coupons hide it.
            message.visibility = if (coupons.isNullOrEmpty()) View.VISIBLE else View.GONE
            // A new adapter is made for each response; a missing list gives an empty adapter.
            list.adapter = CouponListAdapter(coupons ?: emptyList(), response?.data?.Currency ?: AppPreferences.currency)
        })
        // Called after the observers are attached, so the answer has somewhere to go.
        model.loadCoupons()
        return createView(view)
    }
}
