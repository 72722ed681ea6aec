package com.velvania.shopper.app_modules.app_info

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain page for the contact screen until it is built.
 */
class ContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.contact_us), true)
    }
}
