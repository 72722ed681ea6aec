/*
 * The page type and the address travel in the fragment's arguments and are decoded into a
 * fragment-scoped AddressDetailViewModel, whose LiveData drive the form. The field definitions
 * build one row per shown field, the four region lists feed the pickers, and the save and delete
 * results either close the form or report an error. Picked values are written into the model's
 * address at once, typed values only when saving, both through Gson JSON trees keyed by each field
 * type's addressFieldName. That name must match the property name Gson gives AddressModel, or the
 * field shows empty and its typed value is dropped when the tree is read back.
 */
package com.velvania.shopper.app_modules.address

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvania.goldenrosestore.R
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.model.enum_.AddressDetailPageType
import com.velvania.shopper.model.enum_.AddressFieldType
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.util.apiMessage
import es.dmoral.toasty.Toasty

/**
 * The address form, in add or edit mode (AddressDetailPageType's page name in the arguments, the
 * edited address as JSON). It shows the fields the store marks for mobile with their titles; the
 * country, city, town and district are picked from lists, each queried with the code picked one
 * level up. A saved or deleted address returns to the reloaded address book; a refused one keeps
 * the form and shows why.
 */
class AddressDetailFragment : BaseFragment() {

    private lateinit var model: AddressDetailViewModel
    private lateinit var form: LinearLayout
    /**
     * Inputs are kept in display order, so save reports the topmost empty required field.
     */
    private val inputs = LinkedHashMap<AddressFieldType, EditText>()

    companion object {
        // A type's index in this list is its level in pick, and a pick clears every level after
        // its own.
        private val pickerTypes = listOf(AddressFieldType.Country, AddressFieldType.City, AddressFieldType.Town, AddressFieldType.District)

        fun newInstance(pageName: String, address: AddressModel?): AddressDetailFragment = AddressDetailFragment().apply {
            arguments = Bundle().apply {
                putString("page_type", pageName)
                // With no address Gson writes the text null, which reads back as null, so the
                // model keeps its own address.
                putString("address", Gson().toJson(address))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.address_detail, container, false)
        form = view.findViewById<LinearLayout>(R.id.address_form)!!
        model = ViewModelProviders.of(this).get(AddressDetailViewModel::class.java)
        model.setPageType(arguments?.getString("page_type"))
        Gson().fromJson(arguments?.getString("address"), AddressModel::class.java)?.let { model.address = it }
        view.findViewById<TextView>(R.id.screen_title)!!.setText(
                if (model.pageType == AddressDetailPageType.Edit) R.string.address_edit else R.string.address_add)
        view.findViewById<View>(R.id.address_save)!!.setOnClickListener { save() }
        view.findViewById<View>(R.id.address_delete)!!.apply {
            visibility = model.editVisibility
            setOnClickListener {
                AlertDialog.Builder(activity).setMessage(R.string.address_delete_confirm)
                        .setPositiveButton(R.string.delete) { _, _ -> model.delete() }
                        .setNegativeButton(R.string.address_cancel, null)
                        .show()
            }
        }
        model.loadingLiveData.observe(this, Observer { if (it == true) showLoading() else hideLoading() })
        // A failed request arrives as null and, like an unsuccessful answer, shows an error
        // instead of rows; the connection text is used when there is no server message.
        model.fieldsLiveData.observe(this, Observer { response ->
            if (response?.success == true) showFields() else showMessage(response?.message.apiMessage)
        })
        // Save and delete share done, which needs only the success flag and the message.
        model.saveResult.observe(this, Observer { done(it) })
        model.deleteResult.observe(this, Observer { done(it) })
        model.loadFields()
        model.loadCountries()
        // Loading the lists for codes already in the address lets an edited address open its lower
        // pickers without picking again; a level whose parent code is unset is not loaded until a
        // pick above it.
        model.address.countryCode?.let { model.loadCities(it) }
        model.address.cityCode?.let { model.loadTowns(it) }
        model.address.townCode?.let { model.loadDistricts(it) }
        return createView(view)
    }

    private fun showFields() {
        form.removeAllViews()
        inputs.clear()
        // By default Gson leaves null properties out of the tree, so an unset value reads as null
        // and the input shows empty.
        val values = Gson().toJsonTree(model.address).asJsonObject
        // Rows follow the declaration order of AddressFieldType, limited to the types
        // shouldShowMobile accepts.
        AddressFieldType.values().filter { model.shouldShowMobile(it) }.forEach { type ->
            val row = layoutInflater.inflate(R.layout.address_field, form, false)
            row.findViewById<TextView>(R.id.address_field_title)!!.text = model.getFieldTitle(type)
            val input = row.findViewById<EditText>(R.id.address_field_value)!!
            input.setText(text(values, type))
            if (type in pickerTypes) {
                // Not focusable, so a tap opens the picker instead of the keyboard; the text shown
                // is only the title, and save skips it.
                input.isFocusable = false
                input.hint = getString(R.string.address_select)
                input.setOnClickListener { pick(type) }
            }
            inputs[type] = input
            form.addView(row)
        }
    }

    private fun text(values: JsonObject, type: AddressFieldType): String? = values.get(type.addressFieldName)?.asString

    /**
     * Offers the list loaded for the level; a pick empties the levels below it and loads the next
     * level's list with the picked code.
     */
    private fun pick(type: AddressFieldType) {
        // Each level becomes a list of code and title pairs plus the server message; the else
        // branch covers District.
        val (entries, message) = when (type) {
            AddressFieldType.Country -> model.countries.value.let { r -> r?.data?.map { it.code to it.title } to r?.message }
            AddressFieldType.City -> model.cities.value.let { r -> r?.data?.map { it.code to it.title } to r?.message }
            AddressFieldType.Town -> model.towns.value.let { r -> r?.data?.map { it.code to it.title } to r?.message }
            else -> model.districts.value.let { r -> r?.data?.map { it.code to it.title } to r?.message }
        }
        // A level whose list is not there yet, such as City before any country is picked, shows
        // the server message or asks for the level above first.
        if (entries.isNullOrEmpty()) {
            showMessage(message.apiMessage ?: getString(R.string.address_select_previous))
            return
        }
        AlertDialog.Builder(activity).setTitle(model.getFieldTitle(type))
                .setItems(entries.map { it.second ?: "" }.toTypedArray()) { _, which ->
                    val (code, title) = entries[which]
                    val address = model.address
                    when (type) {
                        // Each pick stores the code and title and loads the next level's list for
                        // that code; a District pick stores only its title and loads nothing.
                        AddressFieldType.Country -> { address.countryCode = code; address.country = title; model.loadCities(code) }
                        AddressFieldType.City -> { address.cityCode = code; address.city = title; model.loadTowns(code) }
                        AddressFieldType.Town -> { address.townCode = code; address.town = title; model.loadDistricts(code) }
                        else -> address.district = title
                    }
                    val level = pickerTypes.indexOf(type)
                    // Picking a Country (level 0) clears city, town and district; a City (1)
                    // clears town and district; a Town (2) clears only district; a District (3)
                    // clears nothing. The cleared lists make those pickers ask for the level above
                    // until a new list is set.
                    if (level < 1) { address.cityCode = null; address.city = null; model.cities.value = null }
                    if (level < 2) { address.townCode = null; address.town = null; model.towns.value = null }
                    if (level < 3) { address.district = null; model.districts.value = null }
                    val values = Gson().toJsonTree(address).asJsonObject
                    // Refreshes the four picker inputs from the updated address; a level not shown
                    // on the form has no input and is skipped.
                    pickerTypes.forEach { inputs[it]?.setText(text(values, it)) }
                }
                .show()
    }

    /**
     * The typed values go into the address (the picked ones are in it already); a required field
     * left empty stops here with its message, otherwise the address is sent.
     */
    private fun save() {
        val values = Gson().toJsonTree(model.address).asJsonObject
        // Picker rows are skipped because their text is only the title; trimmed typed text
        // overwrites the tree's value even when it is empty.
        inputs.filterKeys { it !in pickerTypes }.forEach { (type, input) -> values.addProperty(type.addressFieldName, input.text.toString().trim()) }
        // A field is required when a field definition with the same name has requiredMobile "1",
        // and only fields on the form are checked. For example, a required city with none picked
        // stops here with the city's title in the message.
        val missing = inputs.keys.firstOrNull { type ->
            model.fields.any { it?.fieldName == type.addressFieldName && it.requiredMobile == "1" } && text(values, type).isNullOrEmpty()
        }
        if (missing != null) {
            showMessage(getString(R.string.address_required, model.getFieldTitle(missing)))
            return
        }
        // The tree is read back into a new AddressModel, so typed values reach the model only at
        // this point.
        model.address = Gson().fromJson(values, AddressModel::class.java)
        model.save()
    }

    private fun done(result: ClassicResponseItem?) {
        if (result?.success == true) {
            Toasty.success(requireContext(), result.message.apiMessage ?: "", Toast.LENGTH_SHORT).show()
            // The list's view model belongs to the activity, the same one NewAddressListFragment
            // observes, so the address book shows the change once the form pops.
            ViewModelProviders.of(requireActivity()).get(AddressListViewModel::class.java).loadAddresses()
            parentFragmentManager.popBackStack()
        } else {
            showMessage(result?.message.apiMessage)
        }
    }

    private fun showMessage(message: String?) {
        // A null message, as from a failed request, falls back to the connection text.
        Toasty.error(requireContext(), message ?: getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show()
    }
}
