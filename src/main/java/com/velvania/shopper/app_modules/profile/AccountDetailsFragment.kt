package com.velvania.shopper.app_modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppPreferences

/**
 * Plain account page: the stored customer name and e-mail.
 */
class AccountDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.screen_account_details)
        view.findViewById<TextView>(R.id.screen_message)?.text = AppPreferences.customerName + "\n" + AppPreferences.customerEmail
        return view
    }
}
