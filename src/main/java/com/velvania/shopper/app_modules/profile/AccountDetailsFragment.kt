/*
 * Shows and edits the signed-in customer's name, surname, email and mobile, and runs the approval
 * flow for the KVKK text. Loading the customer starts a chain: the customer's answer decides
 * whether to ask for the setting, the setting's value names the content to fetch, and that content
 * fills and reveals the approval panel. The panel's button asks KvkkViewModel to confirm. Results
 * arrive in LiveData fields that are observed once in onCreateView. Every failure in the chain
 * goes to one error panel, whose retry button restarts the step that failed.
 */
package com.velvania.shopper.app_modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.AppSettings
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.content.ContentViewModel
import com.velvania.shopper.content.KvkkViewModel
import com.velvania.shopper.customer.CustomerRepository
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.event.LoginStatusEvent
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.data.CustomerModel
import com.velvania.shopper.model.response.GetCustomerInformationRespose
import com.velvania.shopper.network.error.ErrorState
import com.velvania.shopper.util.apiMessage

/**
 * The signed-in customer's details with saving, and, when the store forces it and the customer has
 * not approved yet, the KVKK text (site setting kvkk_content_id, then that content) with its approval.
 */
class AccountDetailsFragment : BaseFragment() {

    /**
     * The value of this site setting is the id of the content that holds the KVKK text.
     */
    private val kvkkSettingKey = "kvkk_content_id"
    private val repository = CustomerRepository()
    /**
     * CustomerRepository fills these two fields, for the load and for the save; each is observed
     * once in onCreateView.
     */
    private val customerInfo = MutableLiveData<GetCustomerInformationRespose>()
    private val updateResult = MutableLiveData<GetCustomerInformationRespose>()
    private lateinit var contentViewModel: ContentViewModel
    private lateinit var kvkkViewModel: KvkkViewModel
    private lateinit var root: View
    /**
     * The last customer loaded or saved, which save() uses as its base.
     */
    private var customer = CustomerModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // root must be set before anything calls find(), because find() reads it; the click
        // listeners just below depend on this.
        root = inflater.inflate(R.layout.account_details, container, false)!!
        contentViewModel = ViewModelProviders.of(this).get(ContentViewModel::class.java)
        kvkkViewModel = ViewModelProviders.of(this).get(KvkkViewModel::class.java)
        find<View>(R.id.detailsSave).setOnClickListener { save() }
        find<View>(R.id.kvkkApprove).setOnClickListener { kvkkViewModel.confirmKvkk() }

        customerInfo.observe(this, Observer { response ->
            hideLoading()
            val loaded = response.data?.firstOrNull()
            // A success state with no first item counts as a failure, and the retry loads the
            // customer again.
            if (response.responseState != ResponseStates.success || loaded == null) {
                showError(ErrorState(response.responseMessage, "getCustomerInformation") { loadCustomer() })
                return@Observer
            }
            showCustomer(loaded)
            // The server's kvkk flag is the only source of approval: 1 means approved. With the
            // force setting on and kvkk 0, the setting lookup below starts the chain that shows
            // the text.
            AppPreferences.isKvkkApproved = loaded.kvkk == 1
            if (AppSettings.isForceKvkkApprove && !AppPreferences.isKvkkApproved)
                contentViewModel.fetchSettingByKey(kvkkSettingKey)
        })
        updateResult.observe(this, Observer { response ->
            hideLoading()
            // The message shows whatever the outcome. Only a success that returns a customer
            // refills the form and the stored name and email.
            showMessage(response.responseMessage)
            val saved = response.data?.firstOrNull()
            if (response.responseState == ResponseStates.success && saved != null) {
                showCustomer(saved)
                AppPreferences.customerName = saved.name ?: ""
                AppPreferences.customerEmail = saved.email ?: ""
                // Still logged in: screens such as My Account read the saved name again.
                EventBus.post(LoginStatusEvent(true, 0))
            }
        })
        contentViewModel.settingData.observe(this, Observer { response ->
            val contentId = response.data?.value
            // The setting's value is the content id. An empty value or a failed answer shows the
            // error, and its retry asks for the setting again.
            if (response.success == true && !contentId.isNullOrEmpty())
                contentViewModel.fetchContentById(contentId)
            else
                showError(ErrorState(response.message.apiMessage, "getSettingByKey") { contentViewModel.fetchSettingByKey(kvkkSettingKey) })
        })
        contentViewModel.contentData.observe(this, Observer { response ->
            val page = response.data?.firstOrNull()
            if (response.success != true || page == null) {
                // The retry starts again from the setting lookup, because the content id is not
                // kept.
                showError(ErrorState(response.message.apiMessage, "getContentById") { contentViewModel.fetchSettingByKey(kvkkSettingKey) })
                return@Observer
            }
            find<TextView>(R.id.kvkkTitle).text = page.title
            // The content is rendered as HTML; null content gives an empty text.
            find<TextView>(R.id.kvkkText).text = HtmlCompat.fromHtml(page.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            find<View>(R.id.kvkkContainer).visibility = View.VISIBLE
        })
        kvkkViewModel.customerInfo.observe(this, Observer { response ->
            showMessage(response.message.apiMessage)
            // On failure the panel stays visible, so the customer can tap approve again.
            if (response.success) {
                AppPreferences.isKvkkApproved = true
                find<View>(R.id.kvkkContainer).visibility = View.GONE
            }
        })
        // Both view models report errors to the same panel and drive the same loading indicator.
        contentViewModel.errorLiveData.observe(this, Observer { showError(it) })
        kvkkViewModel.errorLiveData.observe(this, Observer { showError(it) })
        contentViewModel.loadingLiveData.observe(this, Observer { if (it) showLoading() else hideLoading() })
        kvkkViewModel.loadingLiveData.observe(this, Observer { if (it) showLoading() else hideLoading() })

        loadCustomer()
        // Return the wrapped view, so BaseFragment's loading overlay is part of the layout.
        return createView(root)
    }

    /**
     * Also the retry action when loading the customer fails.
     */
    private fun loadCustomer() {
        showLoading()
        repository.getCustomerInformation(customerInfo)
    }

    /**
     * Keeps the model so that a later save sends the fields the form does not show unchanged.
     */
    private fun showCustomer(loaded: CustomerModel) {
        customer = loaded
        field(R.id.detailsName).setText(loaded.name)
        field(R.id.detailsSurname).setText(loaded.surname)
        field(R.id.detailsEmail).setText(loaded.email)
        field(R.id.detailsMobile).setText(loaded.mobile)
    }

    /**
     * Sends the loaded customer with the edited fields; the fields left out of the form keep their
     * values.
     */
    private fun save() {
        // Each field is trimmed by text() before it is copied into the customer.
        showLoading()
        repository.updateCustomer(customer.copy(name = text(R.id.detailsName), surname = text(R.id.detailsSurname),
                email = text(R.id.detailsEmail), mobile = text(R.id.detailsMobile)), updateResult)
    }

    private fun showError(error: ErrorState) {
        // A null or empty message falls back to the generic account error text.
        find<TextView>(R.id.errorText).text = if (error.message.isNullOrEmpty()) getString(R.string.account_unknown_error) else error.message
        find<View>(R.id.errorContainer).visibility = View.VISIBLE
        // The listener is replaced on each call, so only the retry of the latest error runs. The
        // panel is hidden before that retry starts.
        find<View>(R.id.errorRetry).setOnClickListener {
            find<View>(R.id.errorContainer).visibility = View.GONE
            error.retry()
        }
    }

    private fun showMessage(text: String?) {
        val message = find<TextView>(R.id.detailsMessage)
        // Same fallback as showError when the server gives no message.
        message.text = if (text.isNullOrEmpty()) getString(R.string.account_unknown_error) else text
        message.visibility = View.VISIBLE
    }

    /**
     * The non-null assertion throws if the id is not in the inflated layout.
     */
    private fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!

    private fun field(id: Int) = find<EditText>(id)

    /**
     * For example, a field holding "  Ann " gives "Ann".
     */
    private fun text(id: Int) = field(id).text.toString().trim()
}
