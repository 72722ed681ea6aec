package com.velvania.shopper.app_modules.alarm

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain page for the price alarm list until the list is built.
 */
class PriceAlarmListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.price_alarm_list_title), true)
    }
}
