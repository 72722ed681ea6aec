/*
 * Lists recently viewed products. loadData reads the stored product ids from the local database,
 * asks ProductGalleryRepository for all of them in one call with the ids joined by commas, and
 * passes the outcome to show, which builds a new adapter. onCreateView and the pull-to-refresh
 * gesture both start loadData. A single disposable field is disposed before each load and in
 * onDestroyView, so at most one request is live at a time.
 */
package com.velvania.shopper.ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.goldenrosestore.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.product_detail.ProductDetailFragment
import com.velvania.shopper.app_modules.product_detail.ProductGalleryRepository
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.ProductListBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.apiMessage
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toBooleanVelvaNia
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The products the customer opened (the ids the product detail saved), the last opened first,
 * loaded through ProductGalleryRepository; tapping one opens its detail.
 */
class LastViewedProductsFragment : BaseFragment() {

    /**
     * Set in onCreateView before loadData runs; loadData and show both use it.
     */
    private lateinit var binding: ProductListBinding
    /**
     * The live load; it is replaced by each loadData call.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_list, container, false)
        // Found by id under the root; !! throws if the layout has no such view.
        binding.root.findViewById<TextView>(R.id.product_list_title)!!.text = getString(R.string.last_viewed_products_title)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener { loadData() }
        // Loads only after binding is assigned, since show may run at once when no ids are stored.
        loadData()
        return createView(binding.root)
    }

    override fun loadData() {
        // Drops an earlier load so its late answer cannot overwrite a newer list.
        disposable?.dispose()
        val ids = AppDataBase.getInstance(VelvaniaApplication.getAppContext()).productCommentDao().productIds
        // No stored ids means no request: show(emptyList(), null) displays the
        // link_last_viewed_empty text.
        if (ids.isEmpty()) {
            show(emptyList(), null)
            return
        }
        // The shimmer stays until show stops it, on success and on error alike.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
        // For ids 12, 7 and 30 the field is "ids" = "12,7,30". If success is true, data, or an
        // empty list, is shown. Otherwise null is passed with the server message, and a thrown
        // error passes null for both.
        disposable = ProductGalleryRepository().fetchGalleries("", hashMapOf<String, Any>("ids" to ids.joinToString(",")), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(if (it.success == true) it.data.orEmpty() else null, it.message.apiMessage) }, { show(null, null) })
    }

    /**
     * Lists [products]; an empty list says so, a failed load (null) shows the server's message.
     */
    private fun show(products: List<ProductItem>?, message: String?) {
        // Ends both the refresh spinner and the shimmer whatever the outcome.
        binding.swipeRefresh.isRefreshing = false
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        // If products is null and message is null, the link_products_failed text is shown; any
        // non-null list sets the link_last_viewed_empty text.
        binding.root.findViewById<TextView>(R.id.product_list_empty_text)!!.text =
            if (products == null) message ?: getString(R.string.link_products_failed) else getString(R.string.link_last_viewed_empty)
        // The empty view shows both for a failure (null) and for an empty list.
        binding.root.findViewById<View>(R.id.product_list_empty)!!.visibility = if (products.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A fresh adapter on each show replaces the old list wholesale; a null list becomes empty.
        val adapter = object : BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.link_item_product, products.orEmpty().toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: ProductItem) {
                helper.setText(R.id.link_product_title, item.title)
                // With display_vat the price is shown with its VAT added, as on the product page.
                val price = if (item.display_vat?.toBooleanVelvaNia() == true) Tool.addVat(item.price_sell, item.vat) else item.price_sell
                // With a null currency the text ends with a trailing space after the formatted
                // price.
                helper.setText(R.id.link_product_price, price.productDecimalFormat() + " " + (item.currency ?: ""))
            }
        }
        // getItem returns null for an out-of-range position, and the tap is then ignored; so does
        // a product with no id.
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.getItem(position)?.id ?: return@setOnItemClickListener
            // Opens the detail on top of the activity's fragment stack under the tag
            // ProductDetailFragment.
            activity?.supportFragmentManager?.addFragment(ProductDetailFragment.newInstance(id), "ProductDetailFragment")
        }
        binding.itemsList.adapter = adapter
    }

    override fun onDestroyView() {
        // Stops a pending answer from reaching show after the view and its binding are gone.
        disposable?.dispose()
        super.onDestroyView()
    }
}
