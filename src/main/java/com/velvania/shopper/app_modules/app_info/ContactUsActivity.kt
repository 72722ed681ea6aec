/*
 * Fills the contact screen in two parts: one row per entry of AppSettings.contactInformationList,
 * and a content page loaded in two steps through ContentViewModel. fetchSettingByKey answers on
 * settingData with the page id, which is passed to fetchContentById, and its answer on contentData
 * fills the title and text. A missing id or page shows the API message instead. errorLiveData
 * reveals a retry button that runs the failed step again through its state's retry.
 */
package com.velvania.shopper.app_modules.app_info

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppSettings
import com.velvania.shopper.content.ContentViewModel
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.apiMessage
import com.velvania.shopper.util.getLocaleValue

/**
 * The store's contact information and its contact page, whose content id the site setting
 * contact_content_id names; a failed load offers to try again.
 */
class ContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.info_contact_us)
        // Uses the localized contact_us value from the app variables when present, else the
        // bundled string.
        setupToolbar(AppSettings.appVariables?.contact_us?.getLocaleValue() ?: getString(R.string.contact_us), true)
        val contacts = findViewById<LinearLayout>(R.id.contact_list)!!
        // Rows are added in list order; an empty list leaves the container empty.
        AppSettings.contactInformationList.forEach { contact ->
            val row = layoutInflater.inflate(R.layout.info_item, contacts, false)
            row.findViewById<TextView>(R.id.item_title)!!.text = contact.title
            row.findViewById<TextView>(R.id.item_text)!!.text = contact.value
            contacts.addView(row)
        }
        val title = findViewById<TextView>(R.id.content_title)!!
        val content = findViewById<TextView>(R.id.content_text)!!
        val error = findViewById<View>(R.id.error_container)!!
        val model = ViewModelProviders.of(this).get(ContentViewModel::class.java)
        // Only true shows the indicator; false and null both hide it.
        model.loadingLiveData.observe(this, Observer { if (it == true) showLoading() else hideLoading() })
        model.settingData.observe(this, Observer { response ->
            val contentId = response?.data?.value
            // Without an id no content request is made, so contentData never answers and the
            // setting's message stays as the text.
            if (contentId != null) model.fetchContentById(contentId) else content.text = response?.message.apiMessage
        })
        model.contentData.observe(this, Observer { response ->
            val page = response?.data?.firstOrNull()
            title.text = page?.title
            // The HTML is rendered in compact mode and trimmed of surrounding whitespace; a
            // missing page or content falls back to the message.
            content.text = page?.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }
                    ?: response?.message.apiMessage
        })
        model.errorLiveData.observe(this, Observer { state ->
            error.visibility = View.VISIBLE
            // The listener is replaced on each error, so the button retries the most recent failed
            // state.
            findViewById<View>(R.id.retry_button)!!.setOnClickListener {
                error.visibility = View.GONE
                state.retry()
            }
        })
        model.fetchSettingByKey("contact_content_id")
    }
}
