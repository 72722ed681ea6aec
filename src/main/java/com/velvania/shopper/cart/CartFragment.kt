/*
 * Shows the cart page as a RecyclerView with one row per page section. The section list comes from
 * AppSettings.basketItems and is refreshed by getBasketPageItems. The cart lines come from getCart
 * and are kept in the fragment. Both requests notify the same adapter, which draws the lines with
 * their remove buttons or hands campaign rows to BannerItemHolder. Removing a line reloads the
 * cart. Every cart load posts a CartCountEvent with the new count, and a count from elsewhere that
 * differs from the lines shown triggers a reload while the view exists.
 */
package com.velvania.shopper.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvania.goldenrosestore.R
import com.velvania.shopper.ApiParams
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.AppSettings
import com.velvania.shopper.app_modules.common.BannerItemHolder
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.constants.PageSource
import com.velvania.shopper.event.CartCountEvent
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.extension.ProductDataExtensionKt
import com.velvania.shopper.model.response.AddToCardResponseItem
import com.velvania.shopper.model.response.BasketPageItemResponse
import com.velvania.shopper.model.response.GetCartResponseItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.apiMessage
import com.velvania.shopper.util.getLocaleValueWithDefault
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.webview.WebViewFragment
import es.dmoral.toasty.Toasty
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal

/**
 * The cart page: the sections of AppSettings.basketItems in order, "cart_items" with the customer's
 * cart lines (getCart) and their remove buttons, "cart_campaigns" with the section's campaign banners.
 */
class CartFragment : BaseFragment() {

    companion object {
        /**
         * Opens the cart page, or the store's cart web page when the store opens the cart in a web view.
         */
        fun open(activity: FragmentActivity) {
            // The store setting decides between the store's cart web page and this native page.
            if (AppSettings.isOpenCartInWebview) {
                activity.supportFragmentManager.addFragment(WebViewFragment.Companion.newInstance(AppPreferences.cartWebviewUrl), "WebViewFragment")
            } else {
                activity.supportFragmentManager.addFragment(CartFragment(), "CartFragment")
            }
        }
    }

    private val logTag = CartFragment::class.java.simpleName
    /**
     * Starts from the stored sections, so the page has rows before the server answers.
     */
    private var sections = pageSections()
    private var lines: List<ProductItem> = ArrayList()

    /**
     * Shown in place of the lines when there are none: the empty cart text or why the cart could not
     * be loaded; null until the cart has been asked for.
     */
    private var emptyMessage: String? = null
    /**
     * One adapter instance lives as long as the fragment, and every data change only notifies it.
     */
    private val adapter = SectionAdapter()

    /**
     * Another screen changed the cart (a count other than the lines shown): the lines are loaded
     * again, so the page shows the cart as it is when the user comes back to it.
     */
    private val cartChanged: (Any) -> Unit = { event ->
        if (event is CartCountEvent && event.data.count != lines.sumOf { it.stock }) loadCart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cart_fragment, container, false)
        val list = view.findViewById<RecyclerView>(R.id.cart_sections)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Start loading, then listen for cart changes. The listener is removed in onDestroyView,
        // so reloads happen only while the view exists.
        loadData()
        EventBus.register(cartChanged)
        return createView(view)
    }

    override fun onDestroyView() {
        EventBus.unregister(cartChanged)
        super.onDestroyView()
    }

    /**
     * The store's page sections (stored as AppSettings.basketItems) and the cart lines.
     */
    override fun loadData() {
        ApiClient.INSTANCE.service.getBasketPageItems(ApiParams.RequestParams.getDefaultParams()).enqueue(object : Callback<BasketPageItemResponse> {
            override fun onResponse(call: Call<BasketPageItemResponse>, response: Response<BasketPageItemResponse>) {
                // Stored sections are replaced only when the answer has a list. Otherwise, and on
                // failure, the page keeps the previously stored ones.
                response.body()?.list?.let { AppSettings.setBasketItems(it) }
                sections = pageSections()
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<BasketPageItemResponse>, t: Throwable) {
                Logger.error(logTag, t.localizedMessage)
            }
        })
        // Starts at the same time as the sections request; whichever answers last fills the page.
        loadCart()
    }

    /**
     * Keeps only the two types SectionAdapter can draw, in their stored order.
     */
    private fun pageSections(): List<CommonPageItem> =
        AppSettings.basketItems.filter { it.type == "cart_items" || it.type == "cart_campaigns" }

    private fun loadCart() {
        showLoading()
        ApiClient.INSTANCE.service.getCart(AppPreferences.customerId, ApiParams.RequestParams.getDefaultParams()).enqueue(object : Callback<GetCartResponseItem> {
            override fun onResponse(call: Call<GetCartResponseItem>, response: Response<GetCartResponseItem>) {
                // Answers can arrive after the fragment is detached, when getString and
                // requireContext would throw.
                if (!isAdded) return
                hideLoading()
                val body = response.body()
                if (body?.success == true) {
                    lines = body.data?.products.orEmpty().map { ProductDataExtensionKt.toProductItemData(it) }
                    // A success with no products gives an empty cart with the empty-cart text.
                    emptyMessage = getString(R.string.cart_empty)
                    // A cart line's stock is its count.
                    EventBus.post(CartCountEvent(CartCountChangeData(lines.sumOf { it.stock }, false)))
                } else {
                    lines = ArrayList()
                    // The server's message comes first, then the empty-cart text.
                    emptyMessage = body?.message?.apiMessage ?: getString(R.string.cart_empty)
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<GetCartResponseItem>, t: Throwable) {
                if (!isAdded) return
                hideLoading()
                lines = ArrayList()
                // A failure without a message leaves emptyMessage null, which keeps the empty text
                // hidden.
                emptyMessage = t.localizedMessage
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun remove(item: ProductItem) {
        showLoading()
        val params = ApiParams.RequestParams.getDefaultParams()
        // The request's data is a JSON array holding one object for this line: the customer,
        // product and variant ids.
        params["data"] = JSONArray().put(JSONObject()
            .put("customer_id", AppPreferences.customerId)
            .put("product_id", item.id)
            .put("variant_id", item.variant_id))
        ApiClient.INSTANCE.service.removeCartItems(params).enqueue(object : Callback<AddToCardResponseItem> {
            override fun onResponse(call: Call<AddToCardResponseItem>, response: Response<AddToCardResponseItem>) {
                if (!isAdded) return
                hideLoading()
                val body = response.body()
                if (body != null && body.success) {
                    // Reloading after a removal also posts the new cart count.
                    loadCart()
                } else {
                    removeFailed(body?.message?.apiMessage)
                }
            }

            override fun onFailure(call: Call<AddToCardResponseItem>, t: Throwable) {
                if (!isAdded) return
                hideLoading()
                removeFailed(t.localizedMessage)
            }
        })
    }

    private fun removeFailed(message: String?) {
        // Without a message, the generic removal error text is shown.
        Toasty.error(requireContext(), message ?: getString(R.string.cart_remove_failed), Toast.LENGTH_SHORT).show()
    }

    private fun bindLines(view: View, section: CommonPageItem) {
        val title = view.findViewById<TextView>(R.id.cart_section_title)!!
        title.visibility = if (section.is_header_visible) View.VISIBLE else View.GONE
        title.text = section.header?.getLocaleValueWithDefault()
        val container = view.findViewById<LinearLayout>(R.id.cart_lines)!!
        // The row is rebound on every notify, so old line views are removed first; otherwise lines
        // would pile up.
        container.removeAllViews()
        for (item in lines) {
            val line = LayoutInflater.from(view.context).inflate(R.layout.cart_item_line, container, false)
            line.findViewById<TextView>(R.id.cart_line_title)!!.text = item.title
            // With display_vat the price is shown with its VAT added.
            val price = if (item.display_vat?.toBooleanVelvaNia() == true) Tool.addVat(item.price_sell, item.vat) else item.price_sell
            line.findViewById<TextView>(R.id.cart_line_price)!!.text = price.productDecimalFormat() + " " + item.target_currency
            line.findViewById<TextView>(R.id.cart_line_count)!!.text =
                getString(R.string.cart_line_count, BigDecimal.valueOf(item.stock).stripTrailingZeros().toPlainString())
            Glide.with(line).load(item.image?.small).into(line.findViewById<ImageView>(R.id.cart_line_image)!!)
            // The click captures this line's item, so the removal targets the line the button sits
            // on.
            line.findViewById<View>(R.id.cart_line_remove)!!.setOnClickListener { remove(item) }
            container.addView(line)
        }
        val empty = view.findViewById<TextView>(R.id.cart_empty)!!
        empty.text = emptyMessage
        // Before the first cart answer emptyMessage is null, so the empty text stays hidden even
        // though there are no lines yet.
        empty.visibility = if (lines.isEmpty() && emptyMessage != null) View.VISIBLE else View.GONE
    }

    /**
     * One row per page section: the cart lines, or a banner grid bound by BannerItemHolder.
     */
    private inner class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = sections.size

        /**
         * View type 1 is a campaign banner row; every other kept section, that is cart_items, gets
         * type 0.
         */
        override fun getItemViewType(position: Int): Int = if (sections[position].type == "cart_campaigns") 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                BannerItemHolder(inflater.inflate(R.layout.cart_section_banner, parent, false))
            } else {
                // A plain holder is enough, because bindLines looks up its views on each bind.
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cart_section_items, parent, false)) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BannerItemHolder) {
                // The holder gets a copy of all sections and picks its own by position. A banner
                // click opens its link with the Banner source, and does nothing when the activity
                // has no link navigator.
                holder.bindBanner(ArrayList(sections), holder, position) { _, type, typeId ->
                    findLinkNavigator()?.openLink(null, PageSource.Banner, false, type, typeId, null)
                }
            } else {
                bindLines(holder.itemView, sections[position])
            }
        }
    }
}
