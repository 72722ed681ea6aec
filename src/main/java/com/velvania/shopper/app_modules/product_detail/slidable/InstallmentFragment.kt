/*
 * Lists a product's credit-card installment plans as text in a placeholder layout. It reads the
 * serialized product from its arguments each time the view is created.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.ProductItem

/**
 * Installment page of the product detail pager; the product travels in the arguments as "product".
 */
class InstallmentFragment : Fragment() {

    companion object {
        fun newInstance(product: ProductItem): InstallmentFragment = InstallmentFragment().apply {
            arguments = Bundle().apply { putSerializable("product", product) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_placeholder, container, false)
        view.findViewById<TextView>(R.id.screen_title)?.text = getString(R.string.screen_installments)
        // A missing argument or one of another type yields null, and the page then shows its title
        // with empty text.
        val product = arguments?.getSerializable("product") as? ProductItem
        // Each card with its plans under it.
        view.findViewById<TextView>(R.id.screen_message)?.text = product?.credit_card_installments.orEmpty().joinToString("\n\n") { card ->
            (listOf(card.card_name ?: "") + card.installments.orEmpty().map {
                // One line per plan with count, amount and total, using empty text for a missing
                // amount or total. For example, a card with two plans gives three lines: the card
                // name, then one line for each plan.
                getString(R.string.product_detail_installment_line, it.count, it.amount ?: "", it.total ?: "")
            }).joinToString("\n")
        }
        return view
    }
}
