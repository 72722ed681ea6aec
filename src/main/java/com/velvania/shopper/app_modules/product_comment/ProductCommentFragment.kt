/*
 * Shows a product's comments as plain text inside a placeholder layout. onCreateView reads the
 * serialized product from the arguments and observes ProductCommentViewModel's commentResponse
 * with the view's lifecycle. It then requests comments for that product's id. Each response
 * rewrites the whole message text.
 */
package com.velvania.shopper.app_modules.product_comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.ResponseStates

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
        val message = view.findViewById<TextView>(R.id.screen_message)
        // Without a usable product argument, the page keeps its title only and no load starts.
        val product = arguments?.getSerializable("product") as? ProductItem ?: return view
        val viewModel = ViewModelProviders.of(this).get(ProductCommentViewModel::class.java)
        viewModel.commentResponse.observe(viewLifecycleOwner, Observer { response ->
            val comments = response.data.orEmpty()
            message?.text = when {
                // A non-success state shows the response's own message, or the connection hint
                // when that message is null.
                response.responseState != ResponseStates.success -> response.responseMessage ?: getString(R.string.check_connection_try_again)
                comments.isEmpty() -> getString(R.string.product_detail_no_comments)
                else -> comments.joinToString("\n\n") {
                    // Each comment block is formatted from title, rate, text and author, with rate
                    // 0 and empty text for missing fields. Blocks are separated by a blank line.
                    getString(R.string.product_detail_comment_line, it.title ?: "", it.rate ?: 0, it.comment ?: "", it.name ?: "")
                }
            }
        })
        viewModel.loadComments(product.id)
        return view
    }
}
