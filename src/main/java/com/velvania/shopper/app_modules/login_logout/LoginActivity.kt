package com.velvania.shopper.app_modules.login_logout

import android.os.Bundle
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Plain login page until the sign-in forms are built. The running instance is published in
 * instance (the Google sign-out at logout needs it) and cleared when it is destroyed.
 */
class LoginActivity : BaseActivity() {

    companion object {
        var instance: LoginActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentLayout(R.layout.screen_activity_placeholder)
        setupToolbar(getString(R.string.screen_login), true)
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }
}
