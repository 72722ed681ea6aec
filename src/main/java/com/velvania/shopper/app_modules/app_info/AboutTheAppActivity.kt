package com.velvania.shopper.app_modules.app_info

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain page for the about-the-app screen until it is built.
 */
class AboutTheAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.about_the_app), true)
    }
}
