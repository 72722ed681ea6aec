/*
 * Keeps app settings, customer session data and server-driven feature flags as named properties
 * over two key-value stores. Scalar values go through Share under fixed string keys, with a
 * default returned when a key is absent; lists of model objects go through a lazily built TinyDB.
 * Most getters read the store on every access. The exceptions are language, the three login flags,
 * and the numbers behind getVirguleChar, getVirguleCharOrder and getSlideTime, which keep an
 * in-memory copy filled on first read and overwritten by their setters. Reset helpers group
 * related setters, and two getters create and persist an identifier the first time they are read.
 */
package com.velvania.shopper

import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.data.CategoryModel
import com.velvania.shopper.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB
import com.velvania.shopper.util.Tool
import java.util.UUID

/**
 * AppPreferences - app settings and customer data kept in [Share],
 * with list values kept in [TinyDB].
 */
object AppPreferences {

    /**
     * Built on first access to countryDefaults, searchProductHistory or brandList, so the
     * application context must be available by then; the scalar properties never touch it.
     */
    private val tinyDb: TinyDB by lazy { TinyDB(VelvaniaApplication.getAppContext()) }

    // ==================== 1. DELIVERY & SHIPPING ====================
    var deliveryTimeDate: String
        get() = Share.getString("delivery_time_date", "")
        set(value) {
            // Empty string and operation id 0 are the unset values of the delivery slot fields,
            // and resetDeliveryTime writes these values back.
            Share.put("delivery_time_date", value)
        }
    var deliveryTimeOperationId: Int
        get() = Share.getInt("delivery_time_operation_id", 0)
        set(value) {
            Share.put("delivery_time_operation_id", value)
        }
    var deliveryTimeDesc: String
        get() = Share.getString("delivery_time_desc", "")
        set(value) {
            Share.put("delivery_time_desc", value)
        }
    var isOrderCanReturn: Boolean
        get() = Share.getBoolean("is_order_can_return", false)
        set(value) {
            Share.put("is_order_can_return", value)
        }
    var isOrderCancelable: Boolean
        get() = Share.getBoolean("is_order_cancelable", false)
        set(value) {
            Share.put("is_order_cancelable", value)
        }
    /**
     * Defaults to true, unlike the other order flags here, so a fresh install reads true until
     * false is stored.
     */
    var isNewOrder: Boolean
        get() = Share.getBoolean("is_new_order", true)
        set(value) {
            Share.put("is_new_order", value)
        }
    var isActiveLocationBasedShipping: Boolean
        get() = Share.getBoolean("is_active_location_based_shipping", false)
        set(value) {
            Share.put("is_active_location_based_shipping", value)
        }
    var orderReturnableDay: Long
        get() = Share.getLong("order_returnable_day", 0L)
        set(value) {
            Share.put("order_returnable_day", value)
        }

    // ==================== 2. LOCATION & COUNTRY ====================
    var currency: String
        get() = Share.getString("currency", "TL")
        set(value) {
            Share.put("currency", value)
        }
    /**
     * Currency and country name fall back to fixed literal defaults until a value is stored.
     */
    var countryName: String
        get() = Share.getString("country_name", "T\u00fcrkiye")
        set(value) {
            Share.put("country_name", value)
        }
    /**
     * The selected city and town fields use an empty string for no selection.
     * resetSelectedLocation clears all four together so codes and names stay paired.
     */
    var selectedCityCode: String
        get() = Share.getString("selected_city_code", "")
        set(value) {
            Share.put("selected_city_code", value)
        }
    var selectedCityName: String
        get() = Share.getString("selected_city_name", "")
        set(value) {
            Share.put("selected_city_name", value)
        }
    var selectedTownCode: String
        get() = Share.getString("selected_town_code", "")
        set(value) {
            Share.put("selected_town_code", value)
        }
    var selectedTownName: String
        get() = Share.getString("selected_town_name", "")
        set(value) {
            Share.put("selected_town_name", value)
        }
    /**
     * The fallback Tool.getCountryIso() is evaluated on every read, because Kotlin evaluates the
     * argument before Share is asked. It is never written back, so until a setter stores a value
     * each read may compute it again.
     */
    var countryGeoCode: String
        get() = Share.getString("country_geo_code", Tool.getCountryIso())
        set(value) {
            Share.put("country_geo_code", value)
        }
    /**
     * Defaults to true, while the currency and language counterparts default to false.
     */
    var ipConstantCountry: Boolean
        get() = Share.getBoolean("ip_constant_country", true)
        set(value) {
            Share.put("ip_constant_country", value)
        }
    var ipConstantCurrency: Boolean
        get() = Share.getBoolean("ip_constant_currency", false)
        set(value) {
            Share.put("ip_constant_currency", value)
        }

    // ==================== 3. LANGUAGE & LOCALIZATION ====================
    var language: String
        get() {
            // An empty cache means not yet loaded, so the first read fills it from Share with
            // fallback "tr". If the stored value were itself empty, each read would go back to
            // Share.
            if (languageCache.isEmpty()) {
                languageCache = Share.getString("language", "tr")
            }
            return languageCache
        }
        set(value) {
            Share.put("language", value)
            // Only this setter and the getter's first load assign the cache, so a value written to
            // the "language" key by any other path is not seen by later reads in this process.
            languageCache = value // Update cache
            // Also store the display name of the new language
            languageDisplayName = ApiParams.RequestParams.getDisplayName(value)
        }
    /**
     * Has its own public setter, so writing it directly can leave it out of step with language.
     */
    var languageDisplayName: String
        get() = Share.getString("language_display_name", "T\u00fcrk\u00e7e")
        set(value) {
            Share.put("language_display_name", value)
        }
    var ipConstantLanguage: Boolean
        get() = Share.getBoolean("ip_constant_language", false)
        set(value) {
            Share.put("ip_constant_language", value)
        }

    // ==================== 4. CUSTOMER & AUTHENTICATION ====================
    var customerId: String
        get() = Share.getString("customer_id", "")
        set(value) {
            Share.put("customer_id", value)
        }
    var customerName: String
        get() = Share.getString("customer_name", "")
        set(value) {
            Share.put("customer_name", value)
        }
    var customerEmail: String
        get() = Share.getString("customer_email", "")
        set(value) {
            Share.put("customer_email", value)
        }
    var customerPicUrl: String
        get() = Share.getString("customer_pic_url", "")
        set(value) {
            Share.put("customer_pic_url", value)
        }
    var customerBirthDay: Long
        get() = Share.getLong("customer_birth_day", 0L)
        set(value) {
            Share.put("customer_birth_day", value)
        }
    var customerGender: String
        get() = Share.getString("customer_gender", "")
        set(value) {
            Share.put("customer_gender", value)
        }
    var customerFacebookId: String
        get() = Share.getString("customer_facebook_id", "")
        set(value) {
            Share.put("customer_facebook_id", value)
        }
    var customerGoogleId: String
        get() = Share.getString("customer_google_id", "")
        set(value) {
            Share.put("customer_google_id", value)
        }

    /**
     * Consent uses three keys. resetCustomerInfo clears the approval flag and the last approval
     * time but leaves kvkkLastChange in place.
     */
    var isKvkkApproved: Boolean
        get() = Share.getBoolean("is_kvkk_approved", false)
        set(value) {
            Share.put("is_kvkk_approved", value)
        }
    var kvkkCustomerLastApproval: Long
        get() = Share.getLong("kvkk_customer_last_approval", 0L)
        set(value) {
            Share.put("kvkk_customer_last_approval", value)
        }
    var kvkkLastChange: Long
        get() = Share.getLong("kvkk_last_change", 0L)
        set(value) {
            Share.put("kvkk_last_change", value)
        }
    var isDeleteAccountButtonActive: Boolean
        get() = Share.getBoolean("is_delete_account_button_active", false)
        set(value) {
            Share.put("is_delete_account_button_active", value)
        }
    var isDisplayedBirthdayAppIcon: Boolean
        get() = Share.getBoolean("is_displayed_birthday_app_icon", false)
        set(value) {
            Share.put("is_displayed_birthday_app_icon", value)
        }

    /**
     * Member registration defaults to on; dealer registration and the login options below default
     * to off.
     */
    var isMemberRegisterActive: Boolean
        get() = Share.getBoolean("member_register_active", true)
        set(value) {
            Share.put("member_register_active", value)
        }
    var isDealerRegisterActive: Boolean
        get() = Share.getBoolean("dealer_register_active", false)
        set(value) {
            Share.put("dealer_register_active", value)
        }
    var isActiveLoginByPhone: Boolean
        get() = Share.getBoolean("is_active_login_by_phone", false)
        set(value) {
            Share.put("is_active_login_by_phone", value)
        }
    var isFacebookLoginActive: Boolean
        get() = Share.getBoolean("facebook_login_active", false)
        set(value) {
            Share.put("facebook_login_active", value)
        }
    var isGoogleLoginActive: Boolean
        get() = Share.getBoolean("google_login_active", false)
        set(value) {
            Share.put("google_login_active", value)
        }
    /**
     * Each login setter sets this to true when it receives true. Nothing in this object sets it
     * back to false, resetCustomerInfo included.
     */
    var isWillShowWelcomeMessage: Boolean
        get() = Share.getBoolean("will_show_welcome_message", false)
        set(value) {
            Share.put("will_show_welcome_message", value)
        }

    /**
     * Surname has no getter here; resetCustomerInfo clears it through this method.
     */
    fun setCustomerSurname(customerSurname: String) {
        Share.put("customer_surname", customerSurname)
    }

    // ==================== 5. TOKENS & IDENTIFIERS ====================
    var mobileToken: String
        get() = Share.getString("mobile_token", "")
        set(value) {
            Share.put("mobile_token", value)
        }
    /**
     * token and mobileToken are separate keys, and resetCustomerInfo clears only mobileToken.
     */
    var token: String
        get() = Share.getString("token", "")
        set(value) {
            Share.put("token", value)
        }

    /**
     * Write-only: nothing in this object reads this key back.
     */
    fun setVisilabsEnabled(value: Boolean) {
        Share.put("visilabs_enabled", value)
    }

    val androidDeviceId: String
        get() {
            // When nothing is stored, an id is taken from Tool.getDeviceId(), saved, then read
            // back, so the caller receives exactly what Share now holds. No reset clears it, so
            // the id survives customer logouts.
            var deviceId = Share.getString("android_device_id", "")
            if (deviceId.isEmpty()) {
                deviceId = Tool.getDeviceId()
                Share.put("android_device_id", deviceId)
                deviceId = Share.getString("android_device_id", "")
            }
            return deviceId
        }

    // ==================== 6. SEGMENTIFY FLAGS ====================
    var isSegmentifyEnabled: Boolean
        get() = Share.getBoolean("segmentify_enabled", false)
        set(value) {
            Share.put("segmentify_enabled", value)
        }

    // ==================== 7. FEATURE FLAGS & CONTENT ====================
    var isActiveFilterCount: Boolean
        get() = Share.getBoolean("is_active_filter_count", false)
        set(value) {
            Share.put("is_active_filter_count", value)
        }
    var isFirebaseRegisterDeviceActive: Boolean
        get() = Share.getBoolean("firebase_register_device_active", false)
        set(value) {
            Share.put("firebase_register_device_active", value)
        }
    /**
     * No setter exists, so this only reports what another writer stored, or false when nothing
     * has.
     */
    val isFirebaseLastViewedProductsActive: Boolean
        get() = Share.getBoolean("firebase_last_viewed_products_active", false)
    /**
     * Defaults to true, so a fresh install counts as a first launch until false is stored.
     */
    var isFirstApplication: Boolean
        get() = Share.getBoolean("first_application", true)
        set(value) {
            Share.put("first_application", value)
        }
    var detailHtmlArea: String
        get() = Share.getString("detail_html_area", "")
        set(value) {
            Share.put("detail_html_area", value)
        }
    var productDescriptionHtmlHeader: String
        get() = Share.getString("product_description_html_header", "")
        set(value) {
            Share.put("product_description_html_header", value)
        }
    var cartWebviewUrl: String
        get() = Share.getString("cart_webview_url", "")
        set(value) {
            Share.put("cart_webview_url", value)
        }

    // ==================== AUTHENTICATION HELPERS ====================

    fun hasAnyLoginMethod(): Boolean {
        // Comparing with true turns a null flag into false. Example: email null, Facebook false
        // and Google true gives true.
        val isLoggedInEmail = loginEmail == true
        val isLoggedInFacebook = loginFacebook == true
        val isLoggedInGoogle = loginGoogle == true
        return isLoggedInEmail || isLoggedInFacebook || isLoggedInGoogle
    }

    var loginEmail: Boolean?
        get() {
            // The first read loads from Share inside a lock on this object. The second null check
            // inside the lock keeps a thread that waited from loading again, and later reads
            // return the cache without locking.
            return loginEmailCache ?: synchronized(this) {
                loginEmailCache ?: Share.getBoolean("is_login_email", false).also {
                    loginEmailCache = it
                }
            }
        }
        set(value) {
            // Only true raises the welcome-message flag; writing false or null leaves it as it
            // was.
            if (value == true) isWillShowWelcomeMessage = true
            // The cache is set before the store is written, and assigning null empties it so the
            // next read loads from Share again.
            loginEmailCache = value
            Share.put("is_login_email", value)
        }
    private var loginEmailCache: Boolean? = null

    /**
     * Same caching and welcome-message rule as loginEmail, on its own key and cache.
     */
    var loginFacebook: Boolean?
        get() {
            return loginFacebookCache ?: synchronized(this) {
                loginFacebookCache ?: Share.getBoolean("is_login_facebook", false).also {
                    loginFacebookCache = it
                }
            }
        }
        set(value) {
            if (value == true) isWillShowWelcomeMessage = true
            loginFacebookCache = value
            Share.put("is_login_facebook", value)
        }
    private var loginFacebookCache: Boolean? = null

    /**
     * Same caching and welcome-message rule as loginEmail, on its own key and cache.
     */
    var loginGoogle: Boolean?
        get() {
            return loginGoogleCache ?: synchronized(this) {
                loginGoogleCache ?: Share.getBoolean("is_login_google", false).also {
                    loginGoogleCache = it
                }
            }
        }
        set(value) {
            if (value == true) isWillShowWelcomeMessage = true
            loginGoogleCache = value
            Share.put("is_login_google", value)
        }
    private var loginGoogleCache: Boolean? = null

    // ==================== COUNTRY DEFAULTS ====================
    @Suppress("UNCHECKED_CAST")
    var countryDefaults: ArrayList<InitModel.CountryDefault>?
        get() = tinyDb.getListObject("country_defaults", InitModel.CountryDefault::class.java) as ArrayList<InitModel.CountryDefault>?
        set(value) {
            // The list is widened to ArrayList<Any>? so one TinyDB method stores every model type;
            // the whole list is rewritten on each assignment.
            tinyDb.putListObject("country_defaults", value as ArrayList<Any>?)
        }

    // ==================== PERFORMANCE CACHE ====================
    private var languageCache: String = ""

    // ==================== SEGMENTIFY FLAGS ====================
    fun getIsSegmentifyBasketWidgetEnabled(): Boolean {
        // Each widget flag is gated by the master flag. A stored true with the master false gives
        // false, and only both true gives true. The setters store the widget value alone, so
        // turning the master flag on again restores earlier widget choices.
        return Share.getBoolean("segmentify_basket_widget_enabled", false) && isSegmentifyEnabled
    }

    fun setIsSegmentifyBasketWidgetEnabled(value: Boolean) {
        Share.put("segmentify_basket_widget_enabled", value)
    }

    fun getIsSegmentifyNotFoundWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_not_found_widget_enabled", false) && isSegmentifyEnabled
    }

    fun setIsSegmentifyNotFoundWidgetEnabled(value: Boolean) {
        Share.put("segmentify_not_found_widget_enabled", value)
    }

    fun getIsSegmentifyProductGalleryWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_product_gallery_widget_enabled", false) && isSegmentifyEnabled
    }

    fun setIsSegmentifyProductGalleryWidgetEnabled(value: Boolean) {
        Share.put("segmentify_product_gallery_widget_enabled", value)
    }

    fun getIsSegmentifyProductWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_product_widget_enabled", false) && isSegmentifyEnabled
    }

    fun setIsSegmentifyProductWidgetEnabled(value: Boolean) {
        Share.put("segmentify_product_widget_enabled", value)
    }

    fun getIsSegmentifyShowcaseWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_showcase_widget_enabled", false) && isSegmentifyEnabled
    }

    fun setIsSegmentifyShowcaseWidgetEnabled(value: Boolean) {
        Share.put("segmentify_showcase_widget_enabled", value)
    }

    // ==================== HELPERS ====================

    fun getVirguleChar(): Int? {
        // The cache is copied into a local so the check and the return use the same value. On a
        // miss, the lock and second check load from Share with default 2 and cache the result.
        val v = virguleCharCache
        if (v != null) return v
        return synchronized(this) { virguleCharCache ?: Share.getInt("virgule_char", 2).also { virguleCharCache = it } }
    }
    fun setVirguleChar(value: Int?) {
        // Assigning null empties the cache, so the next get reads Share again.
        virguleCharCache = value
        Share.put("virgule_char", value)
    }
    private var virguleCharCache: Int? = null

    /**
     * Same pattern as getVirguleChar, with its own key, cache and default 2.
     */
    fun getVirguleCharOrder(): Int? {
        val v = virguleCharOrderCache
        if (v != null) return v
        return synchronized(this) { virguleCharOrderCache ?: Share.getInt("virgule_char_order", 2).also { virguleCharOrderCache = it } }
    }
    fun setVirguleCharOrder(value: Int?) {
        virguleCharOrderCache = value
        Share.put("virgule_char_order", value)
    }
    private var virguleCharOrderCache: Int? = null

    // ==================== UTILITY METHODS ====================

    @Suppress("UNCHECKED_CAST")
    var searchProductHistory: ArrayList<SearchProductModel>?
        get() = tinyDb.getListObject("search_product_history", SearchProductModel::class.java) as ArrayList<SearchProductModel>?
        set(value) {
            tinyDb.putListObject("search_product_history", value as ArrayList<Any>?)
        }

    /**
     * Copies the stored history and appends the new entry only when no entry has both the same id
     * and the same title, then writes the whole list back. Example: with history [(7,"shoes")],
     * adding (7,"shoes") stores the same list again, while (7,"boots") is appended at the end. The
     * list has no size limit and is never reordered.
     */
    fun addSearchProduct(searchProduct: SearchProductModel) {
        val searchProductList = ArrayList<SearchProductModel>()
        val currentList = searchProductHistory
        // A null stored history leaves the copy empty, since the fallback branch adds nothing.
        currentList?.let { searchProductList.addAll(it) } ?: searchProductList.addAll(emptyList())

        val sameProductList = ArrayList<SearchProductModel>()
        for (model in searchProductList) {
            if (model.id == searchProduct.id && model.title == searchProduct.title) {
                sameProductList.add(model)
            }
        }

        // Only whether any match exists matters, not how many.
        if (sameProductList.isEmpty()) {
            searchProductList.add(searchProduct)
        }

        searchProductHistory = searchProductList
    }

    /**
     * Clears the signed-in customer's identity, social ids, login flags and consent state. Left
     * untouched are token, fcmToken, basketId, androidDeviceId, customerGender, kvkkLastChange,
     * isWillShowWelcomeMessage, the stored addresses and the list properties.
     */
    fun resetCustomerInfo() {
        mobileToken = ""
        customerName = ""
        setCustomerSurname("")
        customerEmail = ""
        customerId = ""
        customerFacebookId = ""
        customerGoogleId = ""
        customerPicUrl = ""
        // Going through the setters with false rather than null keeps the caches filled with
        // false, so later reads do not return to Share.
        loginGoogle = false
        loginFacebook = false
        loginEmail = false
        customerBirthDay = 0
        kvkkCustomerLastApproval = 0
        isKvkkApproved = false
    }

    /**
     * Restores the unset values of the delivery slot; the order flags keep their values.
     */
    fun resetDeliveryTime() {
        deliveryTimeDate = ""
        deliveryTimeOperationId = 0
        deliveryTimeDesc = ""
    }

    /**
     * Clears city and town codes and names; the country fields are not touched.
     */
    fun resetSelectedLocation() {
        selectedCityCode = ""
        selectedCityName = ""
        selectedTownCode = ""
        selectedTownName = ""
    }

    /**
     * Same TinyDB list storage as countryDefaults, with CategoryModel as the element class.
     */
    @Suppress("UNCHECKED_CAST")
    var brandList: ArrayList<CategoryModel>?
        get() = tinyDb.getListObject("brand_list", CategoryModel::class.java) as ArrayList<CategoryModel>?
        set(value) {
            tinyDb.putListObject("brand_list", value as ArrayList<Any>?)
        }

    var fcmToken: String
        get() = Share.getString("fcm_token", "")
        set(value) {
            Share.put("fcm_token", value)
        }

    var basketId: String
        get() {
            // An empty stored id is replaced by a random UUID string, saved before it is returned,
            // so later reads get the same id. Setting an empty string makes the next read create a
            // fresh one.
            var id = Share.getString("basket_id", "")
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString()
                Share.put("basket_id", id)
            }
            return id
        }
        set(value) {
            Share.put("basket_id", value)
        }

    /**
     * Dealer registration keeps its key and its value as two independent strings, empty when
     * unset.
     */
    fun getDealerRegisterKey(): String {
        return Share.getString("dealer_register_key", "")
    }

    fun setDealerRegisterKey(key: String) {
        Share.put("dealer_register_key", key)
    }

    fun getDealerRegisterValue(): String {
        return Share.getString("dealer_register_value", "")
    }

    fun setDealerRegisterValue(key: String) {
        Share.put("dealer_register_value", key)
    }

    /**
     * Reading does not clear the deep link; it stays until overwritten.
     */
    fun getDeepLink(): String {
        return Share.getString("deep_link", "")
    }

    fun setDeepLink(deepLink: String) {
        Share.put("deep_link", deepLink)
    }

    /**
     * Write-only here, like setInvoiceAddress: nothing in this object reads the address keys back.
     */
    fun setDeliveryAddress(deliveryAddress: String) {
        Share.put("delivery_address", deliveryAddress)
    }

    fun getSlideTime(): Int? {
        val s = slideTimeCache
        if (s != null) return s
        // Same cached pattern as getVirguleChar, with default 5 when the key is absent.
        return synchronized(this) { slideTimeCache ?: Share.getInt("slide_time", 5).also { slideTimeCache = it } }
    }
    fun setSlideTime(value: Int?) {
        slideTimeCache = value
        Share.put("slide_time", value)
    }
    private var slideTimeCache: Int? = null

    fun setInvoiceAddress(invoiceAddress: String) {
        Share.put("invoice_address", invoiceAddress)
    }

    /**
     * Same independent key and value pairing as the dealer registration methods.
     */
    fun getCustomerRegisterKey(): String {
        return Share.getString("customer_register_key", "")
    }

    fun setCustomerRegisterKey(key: String) {
        Share.put("customer_register_key", key)
    }

    fun getCustomerRegisterValue(): String {
        return Share.getString("customer_register_value", "")
    }

    fun setCustomerRegisterValue(key: String) {
        Share.put("customer_register_value", key)
    }
}
