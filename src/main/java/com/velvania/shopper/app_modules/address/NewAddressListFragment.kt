package com.velvania.shopper.app_modules.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R

/**
 * Plain page for the address book until its list is built.
 */
class NewAddressListFragment : Fragment() {

    companion object {
        fun newInstance(): NewAddressListFragment = NewAddressListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.my_addresses)
        view.findViewById<TextView>(R.id.screen_message)?.text = getString(R.string.screen_coming_soon)
        return view
    }
}
