package com.velvania.shopper.app_modules.product_comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.ProductItem

/**
 * Comments page of the product detail pager; the product travels in the arguments as "product".
 */
class ProductCommentFragment : Fragment() {

    companion object {
        fun newInstance(product: ProductItem): ProductCommentFragment = ProductCommentFragment().apply {
            arguments = Bundle().apply { putSerializable("product", product) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.screen_product_comments)
        view.findViewById<TextView>(R.id.screen_message)?.text = getString(R.string.screen_coming_soon)
        return view
    }
}
