package com.velvania.shopper.app_modules.product_detail.slidable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.data.ProductDetailFilterItem

/**
 * All-features page of the product detail pager.
 */
class AllFeaturesFragment : Fragment() {

    /**
     * The features are kept in memory only, as the pager recreates its pages from its own data.
     */
    var features: List<ProductDetailFilterItem> = emptyList()
        /**
         * Set only through newInstance and never in arguments, so a page the system recreates on
         * its own starts with an empty list.
         */
        private set

    companion object {
        fun newInstance(features: List<ProductDetailFilterItem>?): AllFeaturesFragment = AllFeaturesFragment().apply {
            this.features = features ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.screen_all_features)
        // One "name: value" line per feature. A missing name or value prints as empty.
        view.findViewById<TextView>(R.id.screen_message)?.text = features.joinToString("\n") { "${it.name ?: ""}: ${it.value ?: ""}" }
        return view
    }
}
