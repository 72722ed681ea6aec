/*
 * Shares an activity-scoped AddressListViewModel with AddressDetailFragment. This fragment starts
 * the load and redraws on each answer, and the form's reload after a save or delete reaches the
 * same observer. A row or the add button stacks an AddressDetailFragment over the list, and the
 * view model stays in place while the form is open.
 */
package com.velvania.shopper.app_modules.address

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
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.model.enum_.AddressDetailPageType
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.apiMessage

/**
 * The logged-in customer's active addresses; a row opens the address form in edit mode, the add
 * button an empty one. The list's view model belongs to the activity, so the form reloads it after
 * a save or delete.
 */
class NewAddressListFragment : BaseFragment() {

    companion object {
        fun newInstance(): NewAddressListFragment = NewAddressListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.address_list, container, false)
        val message = view.findViewById<TextView>(R.id.screen_message)!!
        val adapter = AddressListAdapter(ArrayList())
        // getItem gives the tapped address, which is handed to the form for editing.
        adapter.setOnItemClickListener { _, _, position -> openDetail(AddressDetailPageType.Edit, adapter.getItem(position)) }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<View>(R.id.address_add)!!.setOnClickListener { openDetail(AddressDetailPageType.Add, null) }
        val model = ViewModelProviders.of(requireActivity()).get(AddressListViewModel::class.java)
        model.loadingLiveData.observe(this, Observer { if (it == true) showLoading() else hideLoading() })
        model.addressesLiveData.observe(this, Observer { response ->
            adapter.setNewData(ArrayList(model.addresses))
            // A failure shows the server message or the connection text. On success the empty-list
            // text is set, and it is visible only when there are no addresses: zero addresses show
            // it, while two hide it.
            message.text = if (response?.success != true) {
                response?.message.apiMessage ?: getString(R.string.check_connection_try_again)
            } else getString(R.string.address_list_empty)
            message.visibility = if (response?.success != true || model.addresses.isEmpty()) View.VISIBLE else View.GONE
        })
        model.loadAddresses()
        return createView(view)
    }

    private fun openDetail(pageType: AddressDetailPageType, address: AddressModel?) {
        // Stacked under the tag AddressDetailFragment, with the page name telling the form whether
        // to add or edit.
        activity?.supportFragmentManager?.addFragment(AddressDetailFragment.newInstance(pageType.pageName, address), "AddressDetailFragment")
    }
}
