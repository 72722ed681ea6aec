/*
 * Shows the about screen by binding a new AboutAppItem to the about_app layout.
 */
package com.velvania.shopper.app_modules.app_info

import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.velvania.goldenrosestore.R
import com.velvania.shopper.databinding.AboutAppBinding
import com.velvania.shopper.model.AboutAppItem
import com.velvania.shopper.ui.base.BaseActivity

/**
 * The app's version and description, bound from an [AboutAppItem].
 */
class AboutTheAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.about_app)
        setupToolbar(getString(R.string.about_the_app), true)
        // Binds the first child of base_content, where the about_app layout is expected to be;
        // binding?. skips setting the item if bind gives back null.
        val binding = DataBindingUtil.bind<AboutAppBinding>(findViewById<FrameLayout>(R.id.base_content)!!.getChildAt(0))
        binding?.setAboutApp(AboutAppItem())
    }
}
