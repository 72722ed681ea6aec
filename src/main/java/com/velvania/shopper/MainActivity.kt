/*
 * Registers one listener on EventBus for the life of the activity: navigation events stack the
 * requested fragment, and cart count events update the badge, which starts at zero and is then set
 * from the server's cart. Settings come from mobile/init on a fresh start and again whenever My
 * Account posts a new country, language or currency through the activity-scoped SharedViewModel.
 * Each answer's values are written to AppSettings, AppPreferences and ApiParams before
 * ProfileFragment is put in the main content area.
 */
package com.velvania.shopper

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.base.SharedViewModel
import com.velvania.shopper.cart.CartFragment
import com.velvania.shopper.event.CartCountEvent
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.event.NavigationEvent
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.response.GetCartResponseItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.addFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher: loads the store's settings (mobile/init), then shows My Account, from which every
 * other screen is reached. Screens ask for navigation and report the cart count through EventBus.
 */
class MainActivity : BaseActivity() {

    private lateinit var cartCount: TextView

    /**
     * Kept in a field so that onDestroy hands EventBus the same instance that onCreate registered;
     * event types other than these two fall through the when and are ignored.
     */
    private val events: (Any) -> Unit = { event ->
        when (event) {
            is NavigationEvent -> supportFragmentManager.addFragment(event.fragment, event.fragment.javaClass.simpleName)
            is CartCountEvent -> showCartCount(event.data.count)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        cartCount = findViewById<TextView>(R.id.cart_count)!!
        // The badge shows 0 until loadCartCount answers.
        showCartCount(0.0)
        cartCount.setOnClickListener { CartFragment.open(this) }
        EventBus.register(events)
        loadCartCount()
        // Only on a fresh start; a recreated activity keeps the fragment the fragment manager
        // restores in main_content.
        if (savedInstanceState == null) {
            loadSettings(false)
        }
        // My Account posts a new country, language or currency after storing it: the store's
        // settings for it are loaded and My Account is shown again from what is now stored.
        val shared = ViewModelProviders.of(this).get(SharedViewModel::class.java)
        // The posted value is not used, because loadSettings reads what My Account stored. A
        // LiveData that already holds a value hands it to a new observer when the activity starts,
        // so a recreated activity, whose SharedViewModel survives, runs loadSettings(true) again
        // for a choice made earlier.
        val choiceChanged = Observer<String?> { loadSettings(true) }
        shared.countryChanged.observe(this, choiceChanged)
        shared.languageChanged.observe(this, choiceChanged)
        shared.currencyChanged.observe(this, choiceChanged)
    }

    override fun onDestroy() {
        EventBus.unregister(events)
        super.onDestroy()
    }

    private fun showCartCount(count: Double) {
        // toLong drops the fraction, so a count of 2.0 shows as "2" and 2.5 also as "2"; the
        // number goes into the cart_count string as text.
        cartCount.text = getString(R.string.cart_count, count.toLong().toString())
    }

    /**
     * The count of the cart the server holds for this customer or device.
     */
    private fun loadCartCount() {
        // The customer id goes both as its own argument and, through the default params, as
        // customer_id.
        ApiClient.INSTANCE.service.getCart(AppPreferences.customerId, ApiParams.RequestParams.getDefaultParams()).enqueue(object : Callback<GetCartResponseItem> {
            override fun onResponse(call: Call<GetCartResponseItem>, response: Response<GetCartResponseItem>) {
                val body = response.body()
                // The count is the sum of each cart product's stock field, so products with 1.0
                // and 2.0 give 3. A missing product list counts as 0, while an unsuccessful or
                // missing body leaves the badge as it was.
                if (body?.success == true) showCartCount(body.data?.products.orEmpty().sumOf { it.stock })
            }

            override fun onFailure(call: Call<GetCartResponseItem>, t: Throwable) {
                // A network failure is only logged, and the badge keeps its last value.
                Logger.error("MainActivity", t.localizedMessage)
            }
        })
    }

    /**
     * My Account is shown either way (again, replacing the one shown, when [again]); without an
     * answer it uses the settings stored last time.
     */
    private fun loadSettings(again: Boolean) {
        ApiClient.INSTANCE.service.initMobile(ApiParams.RequestParams.getDefaultParams()).enqueue(object : Callback<InitModel> {
            override fun onResponse(call: Call<InitModel>, response: Response<InitModel>) {
                // A null body, as from an HTTP error, skips storing, so the values stored last
                // time stay in use.
                response.body()?.let { storeSettings(it) }
                showProfile(again)
            }

            override fun onFailure(call: Call<InitModel>, t: Throwable) {
                Logger.error("MainActivity", t.localizedMessage)
                showProfile(again)
            }
        })
    }

    private fun showProfile(again: Boolean) {
        // isFinishing keeps a closing activity from getting a new fragment. Without again, a
        // fragment already in main_content, such as one restored after recreation, is kept.
        // commitAllowingStateLoss is used because the answer can arrive after the activity saved
        // its state, when a plain commit would throw.
        if (!isFinishing && (again || supportFragmentManager.findFragmentById(R.id.main_content) == null)) {
            supportFragmentManager.beginTransaction().replace(R.id.main_content, ProfileFragment()).commitAllowingStateLoss()
        }
    }

    /**
     * Stores each setting the store sent; a value it left out keeps what was stored before.
     */
    private fun storeSettings(init: InitModel) {
        // A missing settings object skips all of these, but the languages, currencies and country
        // defaults below are still stored.
        init.settings?.let { settings ->
            settings.title?.let { ApiParams.RequestParams.title = it }
            settings.show_country?.let { AppSettings.setShowCountry(it) }
            settings.show_language?.let { AppSettings.setShowLanguage(it) }
            settings.show_currency?.let { AppSettings.setShowCurrency(it) }
            settings.ip_constant_country?.let { AppPreferences.ipConstantCountry = it }
            settings.ip_constant_language?.let { AppPreferences.ipConstantLanguage = it }
            settings.ip_constant_currency?.let { AppPreferences.ipConstantCurrency = it }
            settings.my_account_heart_type?.let { AppSettings.setMyAccountHeartType(it) }
            settings.show_branch_offices?.let { AppSettings.showBranchOffices = it }
            settings.is_active_coupon_list?.let { AppSettings.setActiveCouponList(it) }
            settings.is_address_active?.let { ApiParams.RequestParams.isAddressActive = it }
            settings.last_viewed_products_active?.let { Share.put("firebase_last_viewed_products_active", it) }
            settings.force_kvkk_approve?.let { AppSettings.setForceKvkkApprove(it) }
            // Only alarm tags that are present replace the positions; otherwise they stay at
            // rich_bar or at the value set earlier in this process.
            settings.tags?.price_alarm?.let { ApiParams.RequestParams.tagPosition = it.position }
            settings.tags?.stock_alarm?.let { ApiParams.RequestParams.stockTagPosition = it.position }
            settings.variables?.let { AppSettings.appVariables = it }
            // The lists are copied into new ArrayLists before they are handed on.
            settings.contact?.let { AppSettings.setContactInformationList(ArrayList(it)) }
            settings.order_detail_url?.let { AppSettings.setOrderDetailUrl(it) }
            settings.is_order_can_return?.let { AppPreferences.isOrderCanReturn = it }
            settings.order_returnable_day?.let { AppPreferences.orderReturnableDay = it }
            settings.open_cart_in_webview?.let { AppSettings.setOpenCartInWebview(it) }
            settings.cart_webview_url?.let { AppPreferences.cartWebviewUrl = it }
        }
        init.languages?.let { AppSettings.setLanguageList(ArrayList(it)) }
        init.currencies?.let { AppSettings.setCurrencyList(ArrayList(it)) }
        init.country_defaults?.let { AppPreferences.countryDefaults = ArrayList(it) }
    }
}
