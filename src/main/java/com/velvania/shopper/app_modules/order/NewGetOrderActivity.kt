package com.velvania.shopper.app_modules.order

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain page for the order list until it is built.
 */
class NewGetOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.my_orders), true)
    }
}
