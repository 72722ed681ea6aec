package com.velvania.shopper.app_modules.store_branches

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain page for the store branches until they are built.
 */
class OurStoresActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.our_stores), true)
    }
}
