/*
 * Builds the My Account screen: a header that switches between a logged-in account block and a
 * welcome block, a menu list of ProfileItem rows, and buttons for picking delivery country,
 * language and currency. onCreateView wires the views, click handlers and LiveData observers in
 * order. The menu is rebuilt by fillData into the view model's items list, which the adapter
 * holds, after each login change or unread-count update. Picker choices are written to
 * AppPreferences, logged through AnalyticsTracker and pushed to the shared view model. Logout
 * calls the auth service and, on success, clears the stored session and broadcasts a logged-out
 * state and an empty cart on EventBus.
 */
package com.velvania.shopper.app_modules.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppSettings
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.ApiParams
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.analytics.AnalyticsTracker
import com.velvania.shopper.app_modules.address.NewAddressListFragment
import com.velvania.shopper.app_modules.alarm.PriceAlarmListActivity
import com.velvania.shopper.app_modules.alarm.StockAlarmListActivity
import com.velvania.shopper.app_modules.app_info.AboutTheAppActivity
import com.velvania.shopper.app_modules.app_info.ContactUsActivity
import com.velvania.shopper.app_modules.coupon.CouponListFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFactory
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.custom_views.ButtonDialog
import com.velvania.shopper.custom_views.TypeFace
import com.velvania.shopper.databinding.FragmentProfileBinding
import com.velvania.shopper.event.CartCountEvent
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.event.LoginStatusEvent
import com.velvania.shopper.event.NavigationEvent
import com.velvania.shopper.model.MyAccountItemType
import com.velvania.shopper.model.ProfileItem
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.CountryModel
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.response.ResponseItem
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.ui.products.LastViewedProductsFragment
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.CountryFlags
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.apiMessage
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.withTypeFace
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ProfileFragment : BaseFragment() {

    /**
     * Inflated once in onCreateView; every helper below reads views through it, so none of them
     * may run before inflation.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Nullable so the login and unread-count callbacks can call notifyDataSetChanged with a safe
     * call whether or not the list has been set up.
     */
    private var adapter: ProfileAdapter? = null
    private lateinit var model: ProfileFragmentViewModel

    /**
     * Its default arguments read AppPreferences when the fragment object is constructed, so the
     * name, email and login flag it carries are a snapshot from that moment, not live values.
     */
    private val accountVariables = AccountVariables()
    /**
     * Log tag passed to every Logger call in this fragment.
     */
    private val tag = "ProfileFragment"

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle and starts with empty state.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d(tag, "Hesabım Fragment onCreateView")
        Logger.d(tag, "local dil -> " + AppPreferences.language + " ülke -> " + AppPreferences.countryGeoCode)
        // The binding is attached with attachToParent false; the root is handed to createView,
        // whose result is what onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.apply {
            model = ViewModelProviders.of(this@ProfileFragment).get(ProfileFragmentViewModel::class.java)
            // Gives the layout the same AccountVariables instance the fragment holds.
            accountVariables = this@ProfileFragment.accountVariables
            // The order is fixed: views and the adapter first, then click handlers, then
            // observers, and only then model.init and loadData, so the observers are already
            // registered when those calls run.
            setupViews()
            setupListeners()
            observeData()
            model.init()
            loadData()
        }
        return createView(binding.root)
    }

    /**
     * Styles the toolbar, sets the header, creates the menu adapter and configures the country,
     * language and currency row from the AppSettings show flags.
     */
    private fun setupViews() {
        with(binding) {
            toolbar.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
            toolbar.setTitleTextColor(ColorsAndBackgrounds.actionBarButtonColor)
            updateAccountHeader()

            // The adapter holds model.items itself; fillData clears and refills that same list,
            // which is why every refill is followed by notifyDataSetChanged rather than a new
            // adapter.
            adapter = ProfileAdapter(model.items).apply {
                // Each row carries its MyAccountItemType; the type is asserted non-null, so a
                // ProfileItem built without a type would throw on tap.
                setOnItemClickListener { quickAdapter, _, position ->
                    handleMenuItem((quickAdapter.getItem(position) as ProfileItem).type!!)
                }
            }

            // The list's own size stays fixed; only its content changes through
            // notifyDataSetChanged.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            countryButton.text = AppPreferences.countryName
            languageButton.text = AppPreferences.languageDisplayName
            // Currency codes are shown upper-cased in the default locale, e.g. a stored "try" is
            // shown as "TRY".
            currencyButton.text = AppPreferences.currency.toUpperCase(Locale.getDefault())

            // With none of the three pickers enabled, the whole row is hidden and no title is
            // built.
            if (!AppSettings.isShowCountry && !AppSettings.isShowLanguage && !AppSettings.isShowCurrency) {
                languageCurrencyContainer.visibility = View.GONE
            } else {
                // The title starts as the country label and is joined with the others by the
                // localized "and" word; with only country shown none of the branches below match
                // and the title stays "country".
                var text = getString(R.string.country)
                val language = getString(R.string.language)
                val currency = getString(R.string.currency)
                val and = getString(R.string.and)

                when {
                    // All three shown gives "country, language and currency"; any two give "x and
                    // y".
                    AppSettings.isShowCountry && AppSettings.isShowLanguage && AppSettings.isShowCurrency -> {
                        text = "$text, $language $and $currency"
                    }
                    AppSettings.isShowCountry && AppSettings.isShowLanguage -> {
                        text = "$text $and $language"
                    }
                    AppSettings.isShowCountry && AppSettings.isShowCurrency -> {
                        text = "$text $and $currency"
                    }
                    AppSettings.isShowLanguage && AppSettings.isShowCurrency -> {
                        text = "$language $and $currency"
                    }
                    // Reached only when country is hidden and not both others are shown, so
                    // exactly one of language or currency is shown here and the title is that one
                    // word.
                    !AppSettings.isShowCountry -> {
                        text = when {
                            AppSettings.isShowLanguage -> {
                                language
                            }
                            AppSettings.isShowCurrency -> {
                                currency
                            }
                            else -> {
                                "$text, $language $and $currency"
                            }
                        }
                    }
                }

                languageCurrencyContainer.visibility = View.VISIBLE
                languageAndCurrencyTitle.text = text
                // Each button is shown only for its own flag, independent of how the title was
                // built.
                languageButton.visibility = if (AppSettings.isShowLanguage) View.VISIBLE else View.GONE
                currencyButton.visibility = if (AppSettings.isShowCurrency) View.VISIBLE else View.GONE
                countryButton.visibility = if (AppSettings.isShowCountry) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Attaches handlers for the notifications and account-header taps, the login button and the
     * three picker dialogs.
     */
    private fun setupListeners() {
        with(binding) {
            notificationsButton.setOnClickListener { notifyClick() }
            // A shared stateless listener object, so it keeps no reference to this fragment.
            accountContainer.setOnClickListener(AccountContainerClickListener)
            loginButton.setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }

            // The dialog lists the countries currently held in model.countries; with no value yet
            // the dialog opens with no items.
            countryButton.setOnClickListener {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(getString(R.string.select_delivery_country).withTypeFace(TypeFace.getSemiBold()))
                val stringArray = mutableListOf<CharSequence>()

                // Rows are added in list order so the tapped index maps straight back to the same
                // position in model.countries; a null code is turned into "" before the flag
                // lookup.
                model.countries.value?.forEach {
                    val code = it?.code ?: ""
                    stringArray.add((CountryFlags.getCountryFlagByCountryCode(code) + it?.title).withTypeFace(TypeFace.getMedium()))
                }

                builder.setItems(stringArray.toTypedArray()) { _, which ->
                    val selectedCountry = model.countries.value?.get(which) ?: CountryModel()
                    // Choosing the country already stored does nothing but log.
                    if (selectedCountry.code != AppPreferences.countryGeoCode) {
                        // Per-country defaults may supply a language and a currency to switch to
                        // along with the country.
                        val selectedCountryInfo = AppPreferences.countryDefaults?.firstOrNull { it.code == selectedCountry.code }

                        // A null code or title from the list is stored as "".
                        AppPreferences.countryGeoCode = selectedCountry.code ?: ""
                        AppPreferences.countryName = selectedCountry.title ?: ""
                        countryButton.text = CountryFlags.getCountryFlagByCountryCode(selectedCountry.code) + selectedCountry.title

                        val lang = selectedCountryInfo?.lang
                        if (!lang.isNullOrEmpty()) {
                            // The analytics event is built before AppPreferences.language is
                            // overwritten, so its "from" text shows old and new, e.g. "TR -> EN".
                            AnalyticsTracker.logLanguageChange(AnalyticsTracker.LanguageChangeEvent(
                                    changedValue = lang,
                                    where = "uygulama_menusu",
                                    from = "${(AppPreferences.language.toUpperCase(Locale.getDefault()))} -> ${lang.toUpperCase(Locale.getDefault())}"
                            ))
                            AppPreferences.language = lang
                            // Applies the new language to the context's locale right after storing
                            // it.
                            LocaleHelper.setLocale(requireContext(), AppPreferences.language)
                            // When the language is fixed by IP, the language picker flag is turned
                            // off; with no default language and more than one language available,
                            // it is turned on. This handler doesn't change the button visibility
                            // itself.
                            if (AppPreferences.ipConstantLanguage)
                                AppSettings.setShowLanguage(false)
                        } else if (AppSettings.languageList.size > 1) {
                            AppSettings.setShowLanguage(true)
                        }

                        val currency = selectedCountryInfo?.currency
                        if (!currency.isNullOrEmpty()) {
                            // Same pattern as language: the event reads the old currency before
                            // AppPreferences.currency is replaced.
                            AnalyticsTracker.logCurrencyChange(AnalyticsTracker.CurrencyChangeEvent(
                                    changedValue = currency,
                                    where = "uygulama_menusu",
                                    from = "${AppPreferences.currency.toUpperCase(Locale.getDefault())} -> ${currency.toUpperCase(Locale.getDefault())}"
                            ))
                            AppPreferences.currency = currency
                            // Fixed-by-IP currency turns the currency picker flag off; otherwise,
                            // with no default currency and more than one currency available, the
                            // flag is turned on.
                            if (AppPreferences.ipConstantCurrency)
                                AppSettings.setShowCurrency(false)
                        } else if (AppSettings.currencyList.size > 1) {
                            AppSettings.setShowCurrency(true)
                        }

                        // When the country is fixed by IP, the saved location choices are reset
                        // after a country change.
                        if (AppPreferences.ipConstantCountry) {
                            AppPreferences.resetSelectedLocation()
                            Logger.d(tag, "Ülke değiştirildiği için tüm seçimler uçurulacak.")
                        }
                        // Set only after all preferences above are written, so observers of
                        // countryChanged read the new country, language and currency.
                        sharedViewModel.countryChanged.value = selectedCountry.code
                    } else {
                        Logger.d(tag, "Aynı ülke seçildi. İşlem yapılmayacak.")
                    }
                }
                builder.show()
            }

            languageButton.setOnClickListener {
                // Uses the LTRAlert style, unlike the other two pickers.
                val builder = AlertDialog.Builder(activity, R.style.LTRAlert)
                builder.setTitle(getString(R.string.select_language).withTypeFace(TypeFace.getSemiBold()))
                val stringArray = mutableListOf<CharSequence>()

                AppSettings.languageList.forEach {
                    // Rows follow AppSettings.languageList order, so index i selects
                    // languageList[i].
                    stringArray.add(it.name.withTypeFace(TypeFace.getMedium()))
                }
                builder.setItems(stringArray.toTypedArray()) { _, i ->
                    val selectedLangCode = AppSettings.languageList[i].id
                    if (selectedLangCode != AppPreferences.language) {
                        // The previous language is kept only for the analytics "from" text.
                        val oldValue = AppPreferences.language
                        AppPreferences.language = selectedLangCode
                        // The locale is applied before the analytics event and before
                        // languageChanged is set.
                        LocaleHelper.setLocale(requireContext(), AppPreferences.language)
                        Logger.d(tag, "Language id= " + AppPreferences.language)
                        AnalyticsTracker.logLanguageChange(AnalyticsTracker.LanguageChangeEvent(
                                changedValue = selectedLangCode,
                                where = "uygulama_menusu",
                                from = "${oldValue.toUpperCase(Locale.getDefault())} -> ${selectedLangCode.toUpperCase(Locale.getDefault())}"
                        ))
                        // Observers of languageChanged run only when the language really changed.
                        sharedViewModel.languageChanged.value = selectedLangCode
                    } else {
                        Logger.d(tag, "Aynı dil seçildi")
                    }
                }
                builder.show()
            }

            currencyButton.setOnClickListener {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(getString(R.string.select_currency).withTypeFace(TypeFace.getSemiBold()))
                val stringArray = mutableListOf<CharSequence>()

                AppSettings.currencyList.forEach {
                    // Each row shows the currency id exactly as stored, without upper-casing.
                    stringArray.add(it.id.withTypeFace(TypeFace.getMedium()))
                }
                builder.setItems(stringArray.toTypedArray()) { _, i ->
                    val selectedCurrencyCode = AppSettings.currencyList[i].id
                    if (selectedCurrencyCode != AppPreferences.currency) {
                        // The previous currency is kept only for the analytics "from" text.
                        val oldValue = AppPreferences.currency
                        AppPreferences.currency = selectedCurrencyCode
                        AnalyticsTracker.logCurrencyChange(AnalyticsTracker.CurrencyChangeEvent(
                                changedValue = selectedCurrencyCode,
                                where = "uygulama_menusu",
                                from = "${oldValue.toUpperCase(Locale.getDefault())} -> ${selectedCurrencyCode.toUpperCase(Locale.getDefault())}"
                        ))
                        Logger.d(tag, "currency id= " + AppPreferences.currency)
                        // Observers of currencyChanged run only when the code differs from the
                        // stored one.
                        sharedViewModel.currencyChanged.value = selectedCurrencyCode
                    } else {
                        Logger.d(tag, "Aynı para birimi seçildi")
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * Routes a tapped menu row by its type: activities are started, fragments are added on the
     * activity's support fragment manager under a fixed tag, notifications go through a
     * NavigationEvent, and Exit starts logout.
     */
    private fun handleMenuItem(type: MyAccountItemType) {
        when (type) {
            MyAccountItemType.StockAlarmList -> {
                // The context?.apply form starts nothing when the fragment has no context.
                context?.apply {
                    startActivity(Intent(this, StockAlarmListActivity::class.java))
                }
            }
            MyAccountItemType.PriceAlarmList -> {
                context?.apply {
                    startActivity(Intent(this, PriceAlarmListActivity::class.java))
                }
            }
            MyAccountItemType.Notifications -> {
                // Notification center is opened through EventBus rather than an Intent, so the
                // receiver of NavigationEvent decides how it is shown.
                EventBus.post(NavigationEvent(NotificationCenterFactory.create()))
            }
            MyAccountItemType.Orders -> {
                context?.apply {
                    startActivity(Intent(this, NewGetOrderActivity::class.java))
                }
            }
            MyAccountItemType.ContactUs -> {
                context?.apply {
                    startActivity(Intent(this, ContactUsActivity::class.java))
                }
            }
            MyAccountItemType.Exit -> {
                // The logout click is logged before the server request starts, so it is recorded
                // even if logout then fails.
                AnalyticsTracker.logLogoutClick(AnalyticsTracker.LogoutClickEvent("User Logout Button Click"))
                logout(false)
            }
            MyAccountItemType.AboutTheApp -> {
                startActivity(Intent(context, AboutTheAppActivity::class.java))
            }
            MyAccountItemType.OurStores -> {
                startActivity(Intent(context, OurStoresActivity::class.java))
            }
            MyAccountItemType.LastViewedProducts -> {
                // Each fragment is added with a fixed tag string; nothing happens when the
                // fragment has no activity.
                activity?.supportFragmentManager?.addFragment(LastViewedProductsFragment(), "LastViewedProductsFragment")
            }
            MyAccountItemType.CouponList -> {
                activity?.supportFragmentManager?.addFragment(CouponListFragment.newInstance(), "CouponListFragment")
            }
            MyAccountItemType.Address -> {
                activity?.supportFragmentManager?.addFragment(NewAddressListFragment.newInstance(), "NewAddressListFragment")
            }
            else -> {
                // Any other type is only logged.
                Logger.d(tag, "Tanımlanmayan seçenek seçildi.")
            }
        }
    }

    /**
     * Calls the auth logout service with the app's configured token and password. Loading is shown
     * before the call and hidden on every outcome, and on failure a retry dialog calls this method
     * again.
     */
    private fun logout(showDialog: Boolean = false) {
        showLoading()
        val reqValues = HashMap<String, Any>()
        // The request body carries one field, "pass", from the app config.
        reqValues["pass"] = ApplicationsManager.appConfig().password
        ApiClient.INSTANCE.service.authLogin(ApplicationsManager.appConfig().token, reqValues).enqueue(object : Callback<ResponseItem> {
            override fun onResponse(call: Call<ResponseItem>, response: Response<ResponseItem>) {
                val item = response.body()
                // A null body or success false is handled as a failed logout in the else branch.
                if (item != null && item.success) {
                    hideLoading()
                    // The session token is replaced with the token from the first returned data
                    // item, or "" when the list is null or empty.
                    AppPreferences.token = item.data?.getOrNull(0)?.token ?: ""
                    // Saved delivery and invoice addresses are cleared with the session.
                    AppPreferences.setDeliveryAddress("")
                    AppPreferences.setInvoiceAddress("")
                    // loginFacebook and loginGoogle are asserted non-null; a null preference
                    // would crash here after the server logout already succeeded.
                    if (AppPreferences.loginFacebook!!)
                        LoginManager.getInstance().logOut()

                    if (AppPreferences.loginGoogle!!) {
                        // Google sign-out is done only while a LoginActivity instance exists,
                        // since its client is built from that activity.
                        if (LoginActivity.instance != null)
                            GoogleSignIn.getClient(LoginActivity.instance!!, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    }
                    AppPreferences.resetCustomerInfo()
                    // Login state and a zero cart count are broadcast after resetCustomerInfo: the
                    // bus delivers at once, and My Account rebuilds from the cleared session values.
                    EventBus.post(LoginStatusEvent(false, 0))
                    EventBus.post(CartCountEvent(CartCountChangeData(0.0, false)))
                } else {
                    val errorMessage = response.body()?.message?.apiMessage ?: "Sebebi bilinmiyor."
                    Logger.w(tag, "logout success false dönüyor : $errorMessage")
                    hideLoading()

                    // The retry dialog is shown only while the fragment is resumed; otherwise the
                    // failure is only logged.
                    if (isResumed) {
                        val errorDialog = ButtonDialog(activity)
                        errorDialog.setOnButtonClickListener(object : ButtonDialog.ButtonClickListener {
                            override fun onButtonClick() {
                                // Retry calls logout again, which shows loading again and repeats
                                // the whole request.
                                logout(false)
                                errorDialog.dismiss()
                            }
                        })
                        errorDialog.setButtonText(getString(R.string.try_again))
                        errorDialog.setTitle(getString(R.string.warning))
                        errorDialog.setMessage(getString(R.string.dont_logout_tryagain))
                        errorDialog.setCancelable(true)
                        errorDialog.show()
                    }
                }
            }

            // Network or parsing failures take the same path as a success-false reply: log, hide
            // loading and offer a retry dialog when resumed.
            override fun onFailure(call: Call<ResponseItem>, t: Throwable) {
                Logger.w(tag, "logout service failure : " + t.message)
                hideLoading()
                if (isResumed) {
                    val errorDialog = ButtonDialog(requireContext())
                    errorDialog.setOnButtonClickListener(object : ButtonDialog.ButtonClickListener {
                        override fun onButtonClick() {
                            logout(false)
                            errorDialog.dismiss()
                        }
                    })
                    errorDialog.setButtonText(getString(R.string.try_again))
                    errorDialog.setTitle(getString(R.string.warning))
                    errorDialog.setMessage(getString(R.string.dont_logout_tryagain))
                    errorDialog.setCancelable(true)
                    errorDialog.show()
                }
            }
        })
    }

    /**
     * Rebuilds the menu rows from the current login state and settings into model.items. It does
     * not notify the adapter; each caller here follows it with notifyDataSetChanged.
     */
    private fun fillData() {
        Logger.d(tag, "fillData()")
        val list = mutableListOf<ProfileItem>()
        // Without a context nothing is added, so model.items is cleared and the menu ends up
        // empty.
        context?.apply {
            val isHeartIcon = AppSettings.myAccountHeartType == "heart"
            val myOrders = ProfileItem(R.drawable.ic_shopping_24, getString(R.string.my_orders), "", type = MyAccountItemType.Orders)
            val logoutHeart = ProfileItem(R.drawable.ic_logout_24, getString(R.string.log_out), "", type = MyAccountItemType.Exit)
            // Multi-project apps title the row with the request title plus a fixed suffix; others
            // use the localized contact_us value from app variables, falling back to the string
            // resource.
            val informationItemTitle =
                    if (ApplicationsManager.appConfig().isMultiProject) {
                        ApiParams.RequestParams.title + " Ulaşım Bilgileri"
                    } else {
                        AppSettings.appVariables?.contact_us?.getLocaleValue()
                                ?: getString(R.string.contact_us)
                    }
            val info = ProfileItem(R.drawable.ic_information_24, informationItemTitle, "", type = MyAccountItemType.ContactUs)
            val myStore = ProfileItem(R.drawable.ic_map, getString(R.string.our_stores), "", type = MyAccountItemType.OurStores)
            val aboutTheAppHeart = ProfileItem(R.drawable.ic_cellphone_24, getString(R.string.about_the_app), "", type = MyAccountItemType.AboutTheApp)
            val addressHeart = ProfileItem(R.drawable.ic_address, getString(R.string.my_addresses), "", type = MyAccountItemType.Address)
            // The unread count is read three times; e.g. 3 gives subtitle "3" and the mini badge,
            // while 0 gives an empty subtitle and no badge.
            val notifications = ProfileItem(R.drawable.ic_notification_bell, getString(R.string.notifications),
                                            if (ApiParams.RequestParams.getUnreadNotificationCount() > 0) ApiParams.RequestParams.getUnreadNotificationCount().toString() else "",
                                            type = MyAccountItemType.Notifications, hasMiniOrange = ApiParams.RequestParams.getUnreadNotificationCount() > 0)
            val myStockAlarmList = ProfileItem(R.drawable.ic_stock_alarm, getString(R.string.stock_alarm_list_title), "", type = MyAccountItemType.StockAlarmList)
            val myPriceAlarmList = ProfileItem(R.drawable.ic_price_alarm, getString(R.string.price_alarm_list_title), "", type = MyAccountItemType.PriceAlarmList)
            val lastViewedProducts = ProfileItem(R.drawable.ic_eye, getString(R.string.last_viewed_products_title), "", type = MyAccountItemType.LastViewedProducts)
            val couponList = ProfileItem(R.drawable.ic_coupon, getString(R.string.my_gift_vounchers), "", type = MyAccountItemType.CouponList)

            // Rows are added in a fixed order. Logged out with branch offices on gives four rows:
            // stores, notifications, contact, about. Logged in with every option on gives eleven,
            // ending with logout.
            if (AppPreferences.hasAnyLoginMethod())
                list.add(myOrders)
            if (AppPreferences.hasAnyLoginMethod() && ApiParams.RequestParams.isAddressActive)
                list.add(addressHeart)
            if (AppPreferences.hasAnyLoginMethod() && AppPreferences.isFirebaseLastViewedProductsActive)
                list.add(lastViewedProducts)
            // showBranchOffices is asserted non-null, so this throws if the setting is unset.
            if (AppSettings.showBranchOffices!!)
                list.add(myStore)
            list.add(notifications)
            // Price and stock alarm lists appear only when their tag position is rich_bar and a
            // login method exists.
            if (AppPreferences.hasAnyLoginMethod() && ApiParams.RequestParams.tagPosition == TagPosition.rich_bar)
                list.add(myPriceAlarmList)
            if (AppPreferences.hasAnyLoginMethod() && ApiParams.RequestParams.stockTagPosition == TagPosition.rich_bar)
                list.add(myStockAlarmList)
            if (AppPreferences.hasAnyLoginMethod() && AppSettings.isActiveCouponList)
                list.add(couponList)
            list.add(info)
            list.add(aboutTheAppHeart)
            if (AppPreferences.hasAnyLoginMethod())
                list.add(logoutHeart)
        }
        // The list is cleared and refilled in place so the adapter, which holds this same list,
        // sees the new rows.
        model.items.clear()
        model.items.addAll(list)
    }

    /**
     * Shows the account block with the stored customer name when a login method exists, otherwise
     * the welcome block; only visibility and the name text change.
     */
    private fun updateAccountHeader() {
        if (AppPreferences.hasAnyLoginMethod()) {
            binding.userNameTextView.text = AppPreferences.customerName
            binding.accountContainer.visibility = View.VISIBLE
            binding.welcomeContainer.visibility = View.GONE
        } else {
            binding.accountContainer.visibility = View.GONE
            binding.welcomeContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Any true status goes to onLoggedIn and any false to onLoggedOut; requestCode is only logged.
     */
    override fun onLoginStatusChanged(newStatus: Boolean, requestCode: Int) {
        Logger.d(tag, "loginStatusChanged state: $newStatus, requestCode: $requestCode")
        if (newStatus) {
            onLoggedIn()
        } else {
            onLoggedOut()
        }
    }

    /**
     * Refreshes the header and menu, then logs the hesabim_hazir Firebase event once while
     * isFirstLogin is still true.
     */
    private fun onLoggedIn() {
        updateAccountHeader()
        fillData()
        adapter?.notifyDataSetChanged()

        if (isFirstLogin) {
            // The flag is cleared before logging, so later logins skip the event.
            isFirstLogin = false
            context?.apply {
                FirebaseAnalytics.getInstance(this).logEvent("hesabim_hazir", null)
            }
        }
    }

    /**
     * Same refresh as login without analytics, so logout-only rows disappear and the welcome block
     * returns.
     */
    private fun onLoggedOut() {
        updateAccountHeader()
        fillData()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Opens account details by posting a NavigationEvent built by AccountDetailsFactory.
     */
    private object AccountContainerClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventBus.post(NavigationEvent(AccountDetailsFactory.create()))
        }
    }

    /**
     * Observable holder bound to the layout; its values are read from AppPreferences only when an
     * instance is constructed and stay fixed after that.
     */
    data class AccountVariables(private val name: String = AppPreferences.customerName,
                                private val email: String = AppPreferences.customerEmail,
                                private val loginActive: Boolean = AppPreferences.hasAnyLoginMethod())
        : BaseObservable()

    /**
     * Registers two observers tied to the view lifecycle: unread notifications refresh the menu
     * badge, and the country list fills in the country button.
     */
    private fun observeData() {
        /**
         * A null list counts as zero unread; the stored count is updated before fillData reads it
         * for the badge.
         */
        sharedViewModel.unreadCount?.observe(viewLifecycleOwner, Observer {
            // The list size is used as the count; a null list counts as zero.
            Logger.d(tag, "unread notification count: ${it?.size ?: 0}")
            ApiParams.RequestParams.setUnreadNotificationCount(it?.size ?: 0)
            fillData()
            adapter?.notifyDataSetChanged()
        })

        /**
         * Only a non-empty list updates the button; an empty one is logged and changes nothing.
         */
        model.countries.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNotEmpty()) {
                // The update runs 400 ms later on a Handler bound to the calling thread's looper
                // and writes both the stored country name and the button.
                val runnable = Runnable {
                    // Seçilmiş olan ülke bulunup başlığı eklenir
                    val selectedCountry = list.firstOrNull { it?.code == AppPreferences.countryGeoCode }
                    // If the stored geo code matches no entry, the country name is stored as ""
                    // and the button shows only the flag for a null code.
                    AppPreferences.countryName = selectedCountry?.title ?: ""
                    binding.countryButton.text = CountryFlags.getCountryFlagByCountryCode(selectedCountry?.code) + (selectedCountry?.title ?: "")
                    // The button is enabled here once a non-empty list has arrived.
                    binding.countryButton.isEnabled = true
                }
                Handler().postDelayed(runnable, 400)
            } else {
                Logger.d(tag, "countriesLiveData liste boş. değişiklik olmayacak.")
            }
        })
    }
}
