/*
 * Product detail screen for the product id passed in the arguments. onViewCreated creates
 * ProductDetailPresenter, starts the comment preview load, wires the buttons and then fetches the
 * product. The presenters call back through the ProductDetailView, AlarmView and StockAlarmView
 * methods. showProduct stores the product, which each button needs before it acts. It also fills
 * the header and price and writes the tab list into SlidableViewModel, whose observer builds the
 * pager. Until a product is stored, messages and errors appear in the on-screen message line;
 * afterwards they become toasts. Most callbacks return early once the view is gone.
 */
package com.velvania.shopper.app_modules.product_detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.AppSettings
import com.velvania.shopper.app_modules.alarm.AlarmView
import com.velvania.shopper.app_modules.alarm.PriceAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.slidable.SlidablePagerAdapter
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableViewModel
import com.velvania.shopper.base.AddCartErrorMapping
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.event.CartCountEvent
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.AddAlarmData
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.model.enum_.ImageSizeType
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.model.response.CommentResponseItem
import com.velvania.shopper.network.error.ErrorCode
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toBooleanVelvaNia
import es.dmoral.toasty.Toasty

/**
 * The product detail screen for the product id it is created with: the product through
 * ProductDetailPresenter, add to cart, favourite, price and stock alarms, a comment preview and
 * the detail tabs.
 */
class ProductDetailFragment : BaseFragment(), ProductDetailView, AlarmView, StockAlarmView {

    companion object {
        @JvmStatic
        fun newInstance(productId: String): ProductDetailFragment = ProductDetailFragment().apply {
            arguments = Bundle().apply { putString("product_id", productId) }
        }
    }

    /**
     * Becomes empty when no argument was given, so the comment load and fetchProduct then receive
     * an empty id.
     */
    private val productId: String
        get() = arguments?.getString("product_id") ?: ""

    private lateinit var root: View
    private lateinit var presenter: ProductDetailPresenter
    /**
     * Stays null until showProduct runs. Every button handler ignores taps while it is null.
     */
    private var product: ProductItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.product_detail_fragment, container, false)
        return createView(root)
    }

    /**
     * Valid only after onCreateView has set root. Throws when the id is not in the inflated
     * layout.
     */
    private fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ProductDetailPresenter(this)
        val commentViewModel = ViewModelProviders.of(this).get(ProductCommentViewModel::class.java)
        // The comment view model gets the id both here and in loadComments. The observer below
        // renders only the first few comments as a preview.
        commentViewModel.saveProductId(productId)
        commentViewModel.commentData.observe(viewLifecycleOwner, Observer { showComments(it) })
        commentViewModel.loadComments(productId)
        val slidableViewModel = ViewModelProviders.of(this).get(SlidableViewModel::class.java)
        // This fires only when showProduct assigns slidables. showTabs relies on productItem,
        // which is set just before that assignment.
        slidableViewModel.slidables.observe(viewLifecycleOwner, Observer { showTabs(slidableViewModel, it) })

        find<View>(R.id.product_add_cart).setOnClickListener {
            // A missing variant id is sent as an empty string.
            product?.let { presenter.addToCart(AddCartData(it.id, it.variant_id ?: "", product = it)) }
        }
        find<View>(R.id.product_favorite).setOnClickListener {
            product?.let {
                val data = FavoriteData(it.id, it.variant_id, it)
                // favoriteActive picks update versus add. The button label is refreshed when the
                // presenter reports back through showMessage, which calls showFavorite once a
                // product exists.
                if (it.favoriteActive) presenter.updateFavorite(data) else presenter.addFavorite(data)
            }
        }
        find<View>(R.id.product_price_alarm).setOnClickListener {
            product?.let {
                // An alarm for any drop below the price shown, for 30 days.
                val price = shownPrice(it)
                // A missing display_vat is sent as "0" and a missing currency as empty text.
                PriceAlarmPresenter(this).addPriceAlarm(it.id, 30, it.display_vat ?: "0", it.currency ?: "", price, price)
            }
        }
        find<View>(R.id.product_stock_alarm).setOnClickListener {
            product?.let { StockAlarmPresenter(this).addStockAlarm(AddAlarmData(it.id, it.variant_id)) }
        }
        find<View>(R.id.product_write_comment).setOnClickListener {
            product?.let {
                // Passes the id, title and category name as extras for the comment form.
                startActivity(Intent(requireContext(), ProductSendCommentActivity::class.java)
                        .putExtra("product_id", it.id)
                        .putExtra("product_name", it.title)
                        .putExtra("product_category", it.category_name))
            }
        }
        presenter.fetchProduct(productId)
    }

    override fun showProduct(product: ProductItem, filterList: List<ProductDetailFilterItem>?) {
        // A reply arriving after the view is destroyed is dropped, and product stays unset.
        if (view == null) return
        this.product = product
        find<View>(R.id.product_content).visibility = View.VISIBLE
        find<View>(R.id.product_message).visibility = View.GONE
        find<TextView>(R.id.product_title).text = product.title
        val image = product.image
        val imageUrl = if (AppSettings.imageSizeDetail == ImageSizeType.medium) image?.medium else image?.big
        if (!imageUrl.isNullOrEmpty()) {
            // A null or empty URL leaves the image view untouched, without even the placeholder.
            Glide.with(this).load(Tool.encodeTurkishCharactersInUrl(imageUrl)).placeholder(R.drawable.ic_product_placeholder)
                    .into(find<ImageView>(R.id.product_image))
        }
        showPrice(product)
        find<TextView>(R.id.product_stock).setText(
                if (product.in_stock) R.string.product_detail_in_stock else R.string.product_detail_no_stock)
        // variant_name wins. Otherwise the name of the variant whose id equals variant_id is used.
        // With neither, the variant line is blank.
        val variant = product.variant_name ?: product.variants?.firstOrNull { it.id == product.variant_id }?.name
        find<TextView>(R.id.product_variant).apply {
            text = if (variant.isNullOrEmpty()) "" else getString(R.string.product_detail_variant, variant)
        }
        showFavorite()

        // The same fragment-scoped instance as in onViewCreated, so assigning slidables below
        // triggers showTabs.
        val slidableViewModel = ViewModelProviders.of(this).get(SlidableViewModel::class.java)
        slidableViewModel.productId = product.id
        slidableViewModel.productItem = product
        slidableViewModel.filterList = filterList
        slidableViewModel.detailUrl = product.detail ?: ""
        slidableViewModel.documentInfoUrl = product.document_info ?: ""
        // The comments tab is always present, and the others appear only when their data exists.
        // For example, filters plus a detail URL, with no document or installments, give features,
        // comments and description.
        val slides = ArrayList<SlidableFragmentDataModel>()
        if (!filterList.isNullOrEmpty()) {
            slides.add(SlidableFragmentDataModel(getString(R.string.product_detail_tab_features), SlidableFeatureType.allFeatures))
        }
        slides.add(SlidableFragmentDataModel(getString(R.string.product_detail_tab_comments), SlidableFeatureType.commentList))
        if (slidableViewModel.detailUrl.isNotEmpty()) {
            slides.add(SlidableFragmentDataModel(getString(R.string.product_detail_tab_description), SlidableFeatureType.description))
        }
        if (slidableViewModel.documentInfoUrl.isNotEmpty()) {
            slides.add(SlidableFragmentDataModel(getString(R.string.product_detail_tab_document), SlidableFeatureType.technicalDescription))
        }
        if (!product.credit_card_installments.isNullOrEmpty()) {
            slides.add(SlidableFragmentDataModel(getString(R.string.product_detail_tab_installments), SlidableFeatureType.installmentList))
        }
        slidableViewModel.slidables.value = slides
    }

    /**
     * The price with VAT when the product says so (display_vat), hidden when the store hides the
     * prices of products out of stock or from users who are not logged in.
     */
    private fun showPrice(product: ProductItem) {
        val price = find<TextView>(R.id.product_price)
        val oldPrice = find<TextView>(R.id.product_old_price)
        // Cleared up front so a hidden or undiscounted price never keeps an old strike-through
        // value from a previous product.
        oldPrice.text = ""
        // The login check runs first, so a logged-out user sees the login text even for an
        // out-of-stock product.
        if (AppSettings.hidePricesIfNoLogin == true && !AppPreferences.hasAnyLoginMethod()) {
            price.setText(R.string.product_detail_price_login)
            return
        }
        if (AppSettings.hidePricesIfNoStock == true && !product.in_stock) {
            price.text = ""
            return
        }
        val withVat = product.display_vat?.toBooleanVelvaNia() == true
        val format = if (withVat) R.string.product_detail_vat_included else R.string.product_detail_vat_excluded
        price.text = getString(format, shownPrice(product).productDecimalFormat(), product.currency ?: "")
        // Shown only when the discount flag is on and the undiscounted price is higher. For
        // example, 120 against a sell price of 100 shows 120, with the same VAT choice and format
        // as the main price.
        if (product.is_display_discounted_active()?.toBooleanVelvaNia() == true && product.price_not_discounted > product.price_sell) {
            val notDiscounted = if (withVat) Tool.addVat(product.price_not_discounted, product.vat) else product.price_not_discounted
            oldPrice.text = getString(format, notDiscounted.productDecimalFormat(), product.currency ?: "")
        }
    }

    /**
     * Shared by showPrice and the price alarm, so the alarm gets the same figure the user sees.
     */
    private fun shownPrice(product: ProductItem): Double =
            if (product.display_vat?.toBooleanVelvaNia() == true) Tool.addVat(product.price_sell, product.vat) else product.price_sell

    private fun showFavorite() {
        val favorite = product?.favoriteActive == true
        find<TextView>(R.id.product_favorite).setText(
                if (favorite) R.string.product_detail_favorite_remove else R.string.product_detail_favorite_add)
    }

    private fun showComments(response: CommentResponseItem) {
        if (view == null) return
        // At most three comments are listed. The header count uses the summary's totalRecordCount
        // and falls back to the listed count: five returned with no summary gives 3, while a
        // summary of 12 gives 12.
        val comments = response.data.orEmpty().take(3)
        val header = getString(R.string.product_detail_comments, response.summary?.totalRecordCount ?: comments.size)
        val lines = if (comments.isEmpty()) listOf(getString(R.string.product_detail_no_comments)) else comments.map {
            getString(R.string.product_detail_comment_line, it.title ?: "", it.rate ?: 0, it.comment ?: "", it.name ?: "")
        }
        find<TextView>(R.id.product_comments).text = (listOf(header) + lines).joinToString("\n\n")
    }

    private fun showTabs(viewModel: SlidableViewModel, slides: List<SlidableFragmentDataModel>) {
        // Without productItem no pager is built.
        val product = viewModel.productItem ?: return
        val pager = find<ViewPager>(R.id.product_pager)
        // A new adapter for every emission rebuilds all pages. A null filter list becomes empty.
        pager.adapter = SlidablePagerAdapter(childFragmentManager, slides, SlidablePagerAdapter.SlidableData(
                viewModel.productId, viewModel.detailUrl, viewModel.documentInfoUrl, product, viewModel.filterList ?: emptyList()))
        find<TabLayout>(R.id.product_tabs).setupWithViewPager(pager)
    }

    override fun showProductNotFound() {
        showMessage(getString(R.string.product_detail_not_found))
    }

    /**
     * Shown on the screen until the product is; afterwards (favourites) as a toast, with the
     * favourite button following the product.
     */
    override fun showMessage(message: String) {
        if (view == null) return
        if (product == null) {
            find<TextView>(R.id.product_message).apply {
                text = message
                visibility = View.VISIBLE
            }
        } else {
            showFavorite()
            Toasty.success(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(message: String) {
        if (view == null) return
        if (product == null) {
            // Before a product is shown, errors use the same message line as messages.
            showMessage(message)
        } else {
            Toasty.error(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSuccess(msg: String) {
        if (view != null) Toasty.success(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * CRE007 (out of stock, as AddCartErrorMapping maps it) also tells the user about the stock
     * alarm; other codes leave the message onAddCartFailure showed.
     */
    override fun showError(errorCode: ErrorCode) {
        if (view == null) return
        // Only case 1 of the mapping shows the out-of-stock text, in the message line, which stays
        // visible next to the product. Any other result changes nothing.
        when (AddCartErrorMapping.`$EnumSwitchMapping$0`[errorCode.ordinal]) {
            1 -> find<TextView>(R.id.product_message).apply {
                setText(R.string.product_detail_out_of_stock_error)
                visibility = View.VISIBLE
            }
        }
    }

    override fun onAddCartSuccess(data: AddCartData, cartTotalCount: Double, message: String, alert: Boolean) {
        // Posted before the view check, so the cart count still reaches other screens after this
        // view is gone.
        EventBus.post(CartCountEvent(CartCountChangeData(cartTotalCount, alert)))
        if (view == null) return
        // The presenter's alert flag picks a dialog the user must dismiss over a short toast.
        if (alert) {
            AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.product_detail_ok, null).show()
        } else {
            Toasty.success(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAddCartFailure(data: AddCartData, message: String) {
        // Once a product is shown, which every add-to-cart tap requires, this appears as an error
        // toast.
        showError(message)
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun clearState() {
    }
}
