package com.velvania.shopper.app_modules.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R

/**
 * Plain page for the gift vouchers until their list is built.
 */
class CouponListFragment : Fragment() {

    companion object {
        fun newInstance(): CouponListFragment = CouponListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.my_gift_vounchers)
        view.findViewById<TextView>(R.id.screen_message)?.text = getString(R.string.screen_coming_soon)
        return view
    }
}
