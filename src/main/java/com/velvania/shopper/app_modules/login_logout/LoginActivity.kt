/*
 * Handles e-mail sign-in and registration. Sign-in sends Email and Password. On success it writes
 * the customer into AppPreferences, posts LoginStatusEvent(true, 0) and closes the screen.
 * Registration takes two round trips. The registerOpen button fetches the register fields into
 * fieldsLiveData, and showRegisterForm builds one input per field. The registerSubmit button reads
 * those inputs back into a CustomerModel for addCustomer, whose answer on registerLiveData reaches
 * onRegistered. All messages go to one TextView through showMessage.
 */
package com.velvania.shopper.app_modules.login_logout

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ApiParams
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.customer.CustomerRepository
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.event.LoginStatusEvent
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.data.CustomerModel
import com.velvania.shopper.model.response.AddCustomerResponseItem
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.model.response.CustomerLoginResponseItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.apiMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * E-mail sign in (customer/login) and registering with the fields the store lists. The running
 * instance is published in instance (the Google sign-out at logout needs it) and cleared when it is
 * destroyed.
 */
class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy.
         */
        var instance: LoginActivity? = null
    }

    private val repository = CustomerRepository()
    /**
     * CustomerRepository posts into these two LiveData; onCreate observes them for this activity's
     * lifecycle.
     */
    private val fieldsLiveData = MutableLiveData<CustomerFieldsResponse>()
    private val registerLiveData = MutableLiveData<AddCustomerResponseItem>()
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var message: TextView
    private lateinit var registerFields: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentLayout(R.layout.account_login)
        setupToolbar(getString(R.string.screen_login), true)
        email = view(R.id.loginEmail)
        password = view(R.id.loginPassword)
        message = view(R.id.loginMessage)
        registerFields = view(R.id.registerFields)
        view<View>(R.id.loginSubmit).setOnClickListener { login() }
        view<View>(R.id.registerOpen).setOnClickListener {
            showLoading()
            // The loading indicator shown here is hidden in showRegisterForm, whether the fetch
            // succeeded or not.
            repository.getCustomerFields("register", fieldsLiveData)
        }
        view<View>(R.id.registerSubmit).setOnClickListener { register() }
        fieldsLiveData.observe(this, Observer { showRegisterForm(it) })
        registerLiveData.observe(this, Observer { onRegistered(it) })
    }

    override fun onDestroy() {
        // Clears only its own reference, so if a newer LoginActivity has already set instance, an
        // older one being destroyed leaves it in place.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * On success the customer and the session token it answered with are stored and the login is
     * posted; a refused login shows the server's message and stores nothing.
     */
    private fun login() {
        val params = ApiParams.RequestParams.getDefaultParams()
        // The e-mail is trimmed, but the password is sent exactly as typed, spaces included.
        params["Email"] = email.text.toString().trim()
        params["Password"] = password.text.toString()
        showLoading()
        ApiClient.INSTANCE.service.login(params).enqueue(object : Callback<CustomerLoginResponseItem> {
            override fun onResponse(call: Call<CustomerLoginResponseItem>, response: Response<CustomerLoginResponseItem>) {
                // Hidden first so that every path below, including the early return, leaves the
                // indicator off.
                hideLoading()
                val body = response.body()
                val customer = body?.data?.firstOrNull()
                // Any of the three cases stores nothing; a null message ends up as
                // account_unknown_error through showMessage.
                if (body == null || !body.success || customer == null) {
                    showMessage(body?.message?.apiMessage)
                    return
                }
                // Missing values are stored as empty strings, never null.
                AppPreferences.token = customer.token ?: ""
                AppPreferences.customerId = customer.customerId ?: ""
                AppPreferences.customerName = customer.name ?: ""
                AppPreferences.setCustomerSurname(customer.surname ?: "")
                AppPreferences.customerEmail = customer.email ?: ""
                AppPreferences.loginEmail = true
                EventBus.post(LoginStatusEvent(true, 0))
                finish()
            }

            override fun onFailure(call: Call<CustomerLoginResponseItem>, t: Throwable) {
                hideLoading()
                showMessage(t.localizedMessage)
            }
        })
    }

    /**
     * One input per field the store lists, keyed (tag) by the field's name.
     */
    private fun showRegisterForm(response: CustomerFieldsResponse) {
        hideLoading()
        // On failure any previously built inputs are left as they were.
        if (response.responseState != ResponseStates.success) {
            showMessage(response.responseMessage)
            return
        }
        // Clears earlier inputs so that reopening the form does not duplicate fields.
        registerFields.removeAllViews()
        response.data?.forEach { field ->
            val item = field as? Map<*, *> ?: return@forEach
            registerFields.addView(EditText(this).apply {
                // register reads this tag back as the field's key.
                tag = item["field"]
                hint = item["title"] as? String
                // Password fields hide their text; every other type keeps the default text input.
                if (item["type"] == "password") inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            })
        }
        view<View>(R.id.registerForm).visibility = View.VISIBLE
    }

    private fun register() {
        val customer = CustomerModel()
        for (i in 0 until registerFields.childCount) {
            // Every child is one of the EditTexts added by showRegisterForm, in the order they
            // were added.
            val input = registerFields.getChildAt(i) as EditText
            val value = input.text.toString()
            // Known keys go to CustomerModel properties; any other key goes into extraFields under
            // its own name.
            when (val key = input.tag as String) {
                "Name" -> customer.name = value
                "Surname" -> customer.surname = value
                "Email" -> customer.email = value
                "Password" -> customer.password = value
                "Mobile" -> customer.mobile = value
                else -> customer.extraFields[key] = value
            }
        }
        showLoading()
        repository.addCustomer(customer, registerLiveData)
    }

    /**
     * After registering, the new e-mail is put into the sign-in form.
     */
    private fun onRegistered(response: AddCustomerResponseItem) {
        hideLoading()
        // Shown for both outcomes, success included.
        showMessage(response.responseMessage)
        if (response.responseState == ResponseStates.success) {
            // If no input is tagged Email, the sign-in e-mail is set to empty.
            email.setText(registerFields.findViewWithTag<EditText>("Email")?.text)
            view<View>(R.id.registerForm).visibility = View.GONE
        }
    }

    /**
     * The non-null assertion throws if the id is not in the layout.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    private fun showMessage(text: String?) {
        // Null or empty text falls back to account_unknown_error.
        message.text = if (text.isNullOrEmpty()) getString(R.string.account_unknown_error) else text
        message.visibility = View.VISIBLE
    }
}
