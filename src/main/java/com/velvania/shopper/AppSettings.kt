package com.velvania.shopper

import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.CurrencyItem
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.ProductDetailTitleBarModel
import com.velvania.shopper.model.Translation
import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB

/**
 * Process-wide settings store backed by two layers: Share for simple values and TinyDB for
 * objects, lists and doubles. Each property getter caches its value in the backing field after the
 * first read; setters write to storage and to the cached field, so a value set later in the same
 * run is what the getter returns.
 */
object AppSettings {

    /**
     * Log tag for the two list reads, minOrderCounts and addressFields, that catch and log
     * deserialization failures.
     */
    private val TAG: String = AppSettings::class.java.simpleName

    // Stored objects are read once on first access; setters write storage and the cached field.
    var favoriteTag: InitModel.Settings.Tags.Favorite? = null
        get() {
            // A cached non-null value returns at once without consulting loadedFlags or storage;
            // only a null field can trigger a read.
            if (field == null) {
                // The flag is set before the read, so if nothing usable is stored the field stays
                // null and later gets return null without querying tinyDb again this run. Flags
                // only ever hold true, so the two conditions together behave like a single "not
                // yet read" test.
                if (!loadedFlags.containsKey("favoriteTagData") || loadedFlags["favoriteTagData"] != true) {
                    loadedFlags["favoriteTagData"] = true
                    field = tinyDb.getObject("favorite_tag_data", InitModel.Settings.Tags.Favorite::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            // The setter never touches loadedFlags. A value set before the first get is returned
            // straight from the field. A null set before any read leaves the flag unset, so the
            // next get still performs its one storage read.
            tinyDb.putObject("favorite_tag_data", value)
        }

    var newTag: InitModel.Settings.Tags.New? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("newTagData") || loadedFlags["newTagData"] != true) {
                    loadedFlags["newTagData"] = true
                    field = tinyDb.getObject("new_tag_data", InitModel.Settings.Tags.New::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("new_tag_data", value)
        }

    var stockTag: InitModel.Settings.Tags.Stock? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("stockTagData") || loadedFlags["stockTagData"] != true) {
                    loadedFlags["stockTagData"] = true
                    field = tinyDb.getObject("stock_tag_data", InitModel.Settings.Tags.Stock::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("stock_tag_data", value)
        }

    var stockOutTag: InitModel.Settings.Tags.StockOut? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("stockOutTagData") || loadedFlags["stockOutTagData"] != true) {
                    loadedFlags["stockOutTagData"] = true
                    field = tinyDb.getObject("stock_out_tag_data", InitModel.Settings.Tags.StockOut::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("stock_out_tag_data", value)
        }

    var shareTag: InitModel.Settings.Tags.Share? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("shareTagData") || loadedFlags["shareTagData"] != true) {
                    loadedFlags["shareTagData"] = true
                    field = tinyDb.getObject("share_tag_data", InitModel.Settings.Tags.Share::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("share_tag_data", value)
        }

    var priceAlarmTag: InitModel.Settings.Tags.PriceAlarm? = null
        get() {
            if (field == null) {
                // The flag key differs in form from the storage key; flags live only in memory, so
                // all they need is to be distinct from the other flag keys.
                if (!loadedFlags.containsKey("priceAlarmData") || loadedFlags["priceAlarmData"] != true) {
                    loadedFlags["priceAlarmData"] = true
                    field = tinyDb.getObject("price_alarm_tag_data", InitModel.Settings.Tags.PriceAlarm::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("price_alarm_tag_data", value)
        }

    var stockAlarmTag: InitModel.Settings.Tags.StockAlarm? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("stockAlarmData") || loadedFlags["stockAlarmData"] != true) {
                    loadedFlags["stockAlarmData"] = true
                    field = tinyDb.getObject("stock_alarm_tag_data", InitModel.Settings.Tags.StockAlarm::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("stock_alarm_tag_data", value)
        }

    var s1Tag: InitModel.Settings.Tags.S1? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("s1TagData") || loadedFlags["s1TagData"] != true) {
                    loadedFlags["s1TagData"] = true
                    field = tinyDb.getObject("s1_tag_data", InitModel.Settings.Tags.S1::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("s1_tag_data", value)
        }

    var s2Tag: InitModel.Settings.Tags.S2? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("s2TagData") || loadedFlags["s2TagData"] != true) {
                    loadedFlags["s2TagData"] = true
                    field = tinyDb.getObject("s2_tag_data", InitModel.Settings.Tags.S2::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("s2_tag_data", value)
        }

    /**
     * Same once-per-run read pattern as the tag properties above, keyed separately.
     */
    var searchBarHomeExtra: InitModel.SearchBar.HomeExtraAction? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("searchBarHomeExtraAction") || loadedFlags["searchBarHomeExtraAction"] != true) {
                    loadedFlags["searchBarHomeExtraAction"] = true
                    field = tinyDb.getObject("search_bar_home_extra", InitModel.SearchBar.HomeExtraAction::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("search_bar_home_extra", value)
        }

    var minImageRatio: Float? = null
        get() {
            if (field == null) {
                // No flag guards Share-backed values, so every get re-reads Share while the field
                // is null. 0.6f is passed as the default here and also used as the fallback on the
                // next line.
                field = Share.getFloat("min_image_ratio", 0.6f)
            }
            // The elvis makes the getter yield a non-null ratio even though the property type is
            // nullable.
            return field ?: 0.6f
        }
        set(value) {
            field = value
            Share.put("min_image_ratio", value)
        }

    var bottomActionButton: InitModel.Settings.BottomActionButton? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("bottomActionButton") ||
                    loadedFlags["bottomActionButton"] != true
                ) {
                    loadedFlags["bottomActionButton"] = true
                    // Same once-per-run read as the tag properties; a missing stored object leaves
                    // this null for the rest of the run unless the setter is called.
                    field = tinyDb.getObject("bottom_action_button", InitModel.Settings.BottomActionButton::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("bottom_action_button", value)
        }

    var bottomActionButtonType: BottomActionButtonType? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("bottomActionButtonType") ||
                    loadedFlags["bottomActionButtonType"] != true
                ) {
                    loadedFlags["bottomActionButtonType"] = true
                    // When nothing is stored, the cached field becomes pageUpOnly instead of null,
                    // so this getter returns null only if a later path clears the field.
                    field = tinyDb.getObject(
                        "bottom_action_button_type",
                        BottomActionButtonType::class.java
                    ) ?: BottomActionButtonType.pageUpOnly
                }
            }
            return field
        }
        set(value) {
            // The field is never null after a set: passing null caches pageUpOnly, while storage
            // receives the null as given. In the next process the getter's own elvis maps an
            // absent stored value to pageUpOnly again.
            field = value ?: BottomActionButtonType.pageUpOnly
            tinyDb.putObject("bottom_action_button_type", value)
        }

    var detailShowcase: InitModel.Settings.DetailShowcase? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("productDetailShowcaseSetting") ||
                    loadedFlags["productDetailShowcaseSetting"] != true
                ) {
                    loadedFlags["productDetailShowcaseSetting"] = true
                    field = tinyDb.getObject(
                        "product_detail_showcase_setting",
                        InitModel.Settings.DetailShowcase::class.java
                    )
                }
            }
            return field
        }
        set(value) {
            field = value
            // Example: a showcase whose list is empty and whose variant is non-null gives
            // listActive false and variantActive true. A null value gives false for both.
            val isListActive = !value?.list.isNullOrEmpty()
            // The two derived Share flags are written before the object itself, and the read-only
            // isDetailShowcaseListActive and isDetailShowcaseVariantActive read them back without
            // loading the object.
            setDetailShowcaseListActive(isListActive)
            setDetailShowcaseVariantActive(value?.variant != null)

            tinyDb.putObject("product_detail_showcase_setting", value)
        }

    var loginCustomize: InitModel.Settings.LoginCustomizeModel? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("loginCustomizeSettings") ||
                    loadedFlags["loginCustomizeSettings"] != true
                ) {
                    loadedFlags["loginCustomizeSettings"] = true
                    field = tinyDb.getObject(
                        "login_customize_settings",
                        InitModel.Settings.LoginCustomizeModel::class.java
                    )
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("login_customize_settings", value)
        }

    var minOrderCounts: List<InitModel.Settings.Product.MinOrderCount>? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("productMinOrderCountSettings") ||
                    loadedFlags["productMinOrderCountSettings"] != true
                ) {
                    loadedFlags["productMinOrderCountSettings"] = true
                    // The flag is already true at this point, so a read that throws is logged and
                    // not retried; the field stays null until the setter is used.
                    try {
                        field = tinyDb.getListObject(
                            "product_min_order_count_settings",
                            InitModel.Settings.Product.MinOrderCount::class.java
                        )
                    } catch (ex: Exception) {
                        // Only the message is logged; the exception is swallowed and the getter
                        // returns null.
                        Logger.d(TAG, ex.localizedMessage)
                    }
                }
            }
            return field
        }
        set(value) {
            // The field is assigned before the storage write, so if the cast below throws, this
            // run's cache already holds the new list while storage keeps the old one.
            field = value
            // The unchecked cast requires callers to pass an ArrayList (or null, which clears it);
            // any other List implementation throws ClassCastException here.
            tinyDb.putListObject("product_min_order_count_settings", value as ArrayList<Any>?)
        }

    var messageProductRepetition: InitModel.Settings.MessageModel? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("messageProductRepetition") ||
                    loadedFlags["messageProductRepetition"] != true
                ) {
                    loadedFlags["messageProductRepetition"] = true
                    field = tinyDb.getObject(
                        "message_product_repetition",
                        InitModel.Settings.MessageModel::class.java
                    )
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("message_product_repetition", value)
        }

    var appVariables: InitModel.Settings.VariablesModel? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("appVariables") ||
                    loadedFlags["appVariables"] != true
                ) {
                    loadedFlags["appVariables"] = true
                    field = tinyDb.getObject(
                        "app_variables",
                        InitModel.Settings.VariablesModel::class.java
                    )
                }
            }
            return field
        }
        set(value) {
            field = value
            tinyDb.putObject("app_variables", value)
        }

    var imageSizeList: ImageSizeType? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("imageSizeList") ||
                    loadedFlags["imageSizeList"] != true
                ) {
                    loadedFlags["imageSizeList"] = true
                    // If nothing is stored, the field caches medium, so list images default to
                    // that size.
                    field = tinyDb.getObject("image_size_list", ImageSizeType::class.java) ?: ImageSizeType.medium
                }
            }
            // This second fallback covers a field that is null after the flag was set, for example
            // after the setter was given null.
            return field ?: ImageSizeType.medium
        }
        set(value) {
            field = value
            tinyDb.putObject("image_size_list", value)
        }

    var imageSizeDetail: ImageSizeType? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("imageSizeDetail") ||
                    loadedFlags["imageSizeDetail"] != true
                ) {
                    loadedFlags["imageSizeDetail"] = true
                    // The detail image size defaults to big, both when nothing is stored and, on
                    // the next line, when the field is null.
                    field = tinyDb.getObject("image_size_detail", ImageSizeType::class.java) ?: ImageSizeType.big
                }
            }
            return field ?: ImageSizeType.big
        }
        set(value) {
            field = value
            tinyDb.putObject("image_size_detail", value)
        }

    var hidePricesIfNoStock: Boolean? = null
        get() {
            if (field == null) {
                // Default true. Unlike forceDealer, this getter returns the field without an
                // elvis, so its nullable type is passed on to callers.
                field = Share.getBoolean("hide_prices_if_no_stock", true)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("hide_prices_if_no_stock", value)
        }

    var hidePricesIfNoLogin: Boolean? = null
        get() {
            if (field == null) {
                // Default false; the same re-read-while-null rule applies as for the other
                // Share-backed values.
                field = Share.getBoolean("hide_prices_if_no_login", false)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("hide_prices_if_no_login", value)
        }

    var forceDealer: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("force_dealer", false)
            }
            // The elvis fallback matches the false default passed to Share.getBoolean.
            return field ?: false
        }
        set(value) {
            field = value
            Share.put("force_dealer", value)
        }

    var showBranchOffices: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("show_branch_offices", false)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("show_branch_offices", value)
        }

    var showCategoryChildCount: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("show_category_child_count", true)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("show_category_child_count", value)
        }

    var showAddCartInList: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("show_add_cart_in_list", false)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("show_add_cart_in_list", value)
        }

    var showBasketStockUnit: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("show_basket_stock_unit", true)
            }
            // The fallback true matches the default passed on the line above.
            return field ?: true
        }
        set(value) {
            field = value
            Share.put("show_basket_stock_unit", value)
        }

    var creditCardSpecialDiscount: Double? = null
        get() {
            if (field == null) {
                // This double is kept in tinyDb rather than Share, with 0.0 as the default.
                field = tinyDb.getDouble("credit_card_special_discount", 0.0)
            }
            return field
        }
        set(value) {
            field = value
            // A null is written as 0.0 while the field keeps null, so the next get reads storage
            // again instead of using a cached value.
            tinyDb.putDouble("credit_card_special_discount", value ?: 0.0)
        }

    var variantAsPhoto: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("variant_as_photo", false)
            }
            return field ?: false
        }
        set(value) {
            field = value
            Share.put("variant_as_photo", value)
        }

    var showProductBrand: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("show_product_brand", true)
            }
            return field ?: true
        }
        set(value) {
            field = value
            Share.put("show_product_brand", value)
        }

    var hideDiscountPercentView: Boolean? = null
        get() {
            if (field == null) {
                field = Share.getBoolean("hide_discount_percent_view", false)
            }
            return field ?: false
        }
        set(value) {
            field = value
            Share.put("hide_discount_percent_view", value)
        }

    var siteVersion: Int? = null
        get() {
            if (field == null) {
                // Default 0 when no site version has been stored.
                field = Share.getInt("site_version", 0)
            }
            return field
        }
        set(value) {
            field = value
            Share.put("site_version", value)
        }

    var addressFields: List<AddressFieldModel>? = null
        get() {
            if (field == null) {
                if (!loadedFlags.containsKey("addressFields") ||
                    loadedFlags["addressFields"] != true
                ) {
                    loadedFlags["addressFields"] = true
                    // As with minOrderCounts, the flag is set before this try, so a failed read is
                    // logged once and leaves the field null for the rest of the run.
                    try {
                        field = tinyDb.getListObject("address_fields", AddressFieldModel::class.java)
                    } catch (e: Exception) {
                        Logger.d(TAG, e.localizedMessage)
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            // The unchecked cast needs an ArrayList or null, as in minOrderCounts.
            tinyDb.putListObject("address_fields", value as ArrayList<Any>?)
        }

    /**
     * Keys of the stored objects that were already read once.
     */
    private val loadedFlags = HashMap<String, Boolean>()
    /**
     * Built during object initialization, so the application context must be obtainable before
     * AppSettings is first touched. Every property above that reads or writes tinyDb goes through
     * this one instance.
     */
    private val tinyDb = TinyDB(VelvaniaApplication.getAppContext())

/*------------------------------------------------------------------------*/

    fun setForceUpdate(set: Boolean) {
        Share.put("force_update", set)
    }

    fun setHideBarcodeIconFromSearchbar(set: Boolean) {
        Share.put("hide_barcode_icon_from_searchbar", set)
    }

    fun setHideMicrophoneIconFromSearchbar(set: Boolean) {
        Share.put("hide_microphone_icon_from_searchbar", set)
    }

    fun setHideProductDetailFilter(set: Boolean) {
        Share.put("hide_product_detail_filter", set)
    }

    fun setMyAccountHeartType(set: String) {
        Share.put("my_account_heart_type", set)
    }

    fun setOpenCartInWebview(set: Boolean) {
        Share.put("open_cart_in_webview", set)
    }

    fun setOrderDetailUrl(set: String) {
        Share.put("order_detail_url", set)
    }

    /**
     * Stored through tinyDb as a double and read back by productRunningOutCount with
     * tinyDb.getDouble, not through Share.
     */
    fun setProductRunningOutCount(
        set: Double
    ) {
        tinyDb.putDouble("product_running_out_count", set)
    }

    fun setShowAmountChange(set: Boolean) {
        Share.put("show_amount_change", set)
    }

    fun setShowCountry(set: Boolean) {
        Share.put("show_country", set)
    }

    fun setShowCurrency(set: Boolean) {
        Share.put("show_currency", set)
    }

    fun setShowLanguage(set: Boolean) {
        Share.put("show_language", set)
    }

    fun setActiveCouponList(set: Boolean) {
        Share.put("is_active_coupon_list", set)
    }

    fun setActiveMessageProductRepetition(set: Boolean) {
        Share.put("is_active_message_product_repetition", set)
    }

    fun setStockOutProductHide(set: Boolean) {
        Share.put("stock_out_product_hide", set)
    }

    fun setAutoSelectFirstVariant(set: Boolean) {
        Share.put("auto_select_first_variant", set)
    }

    fun setBasketItems(set: ArrayList<CommonPageItem>) {
        // The basketItems getter treats a missing or empty stored list as absent and substitutes
        // its two default entries, so storing an empty list cannot clear the basket layout.
        tinyDb.putListObject("basket_items", set as ArrayList<Any>)
    }

    fun setVariantColumnSize(set: Int) {
        Share.put("variant_column_size", set)
    }

    fun setContactInformationList(set: List<InitModel.Settings.Contact>) {
        // The cast to ArrayList means a List that is not an ArrayList throws ClassCastException
        // here, and the same holds for setCurrencyList and setLanguageList.
        tinyDb.putListObject("contact_information_list", set as ArrayList<Any>)
    }

    fun setWebApp(set: Boolean) {
        Share.put("web_app", set)
    }

    fun setWillNotUpdateControl(set: Boolean) {
        Share.put("will_not_update_control", set)
    }

    fun setDetailShowcaseListActive(set: Boolean) {
        Share.put("detail_showcase_list_active", set)
    }

    fun setDetailShowcaseVariantActive(set: Boolean) {
        Share.put("detail_showcase_variant_active", set)
    }

    fun setForceKvkkApprove(set: Boolean) {
        Share.put("force_kvkk_approve", set)
    }

    fun setForceLogin(set: Boolean) {
        Share.put("force_login", set)
    }

    /**
     * Expression body: the function returns whatever putListObject returns.
     */
    fun setCurrencyList(set: List<CurrencyItem>) = tinyDb.putListObject("currency_list", set as ArrayList<Any>)

    fun setLanguageList(set: List<LanguageItem>) = tinyDb.putListObject("language_list", set as ArrayList<Any>)

    /**
     * Read back by loginMinimumCharacter, which falls back to 6 when nothing is stored.
     */
    fun setLoginMinimumCharacter(set: Int) = Share.put("login_minimum_character", set)

    fun setMinCartPrice(price: Double) = tinyDb.putDouble("min_cart_price", price)

/*------------------------------------------------------------------------*/

    val currencyList: List<CurrencyItem>
        get() = try {
            // Each access deserializes the stored list again, and any failure yields a new empty
            // list instead of an exception.
            tinyDb.getListObject("currency_list", CurrencyItem::class.java) as List<CurrencyItem>
        } catch (e: java.lang.Exception) {
            ArrayList()
        }

    val languageList: List<LanguageItem>
        get() = try {
            tinyDb.getListObject("language_list", LanguageItem::class.java) as List<LanguageItem>
        } catch (e: java.lang.Exception) {
            ArrayList()
        }

    /**
     * Default minimum of 6 characters when no value has been stored.
     */
    val loginMinimumCharacter: Int
        get() = Share.getInt("login_minimum_character", 6)

    val minCartPrice: Double
        get() = tinyDb.getDouble("min_cart_price", 0.0)

    /**
     * Default "heart" when setMyAccountHeartType has never been called.
     */
    val myAccountHeartType: String
        get() = Share.getString("my_account_heart_type", "heart")

    val isOpenCartInWebview: Boolean
        get() = Share.getBoolean("open_cart_in_webview", false)

    val orderDetailUrl: String
        get() = Share.getString("order_detail_url", "")

    val productRunningOutCount: Double
        get() = tinyDb.getDouble("product_running_out_count", 0.0)

    val isShowAmountChange: Boolean
        get() = Share.getBoolean("show_amount_change", false)

    val isShowCountry: Boolean
        get() = Share.getBoolean("show_country", false)

    val isShowCurrency: Boolean
        get() = Share.getBoolean("show_currency", false)

    val isShowLanguage: Boolean
        get() = Share.getBoolean("show_language", false)

    /**
     * Unlike most flags here, this defaults to true, so first variants are auto-selected until a
     * false is stored.
     */
    val isAutoSelectFirstVariant: Boolean
        get() = Share.getBoolean("auto_select_first_variant", true)

    val isStockOutProductHide: Boolean
        get() = Share.getBoolean("stock_out_product_hide", false)

    val basketItems: ArrayList<CommonPageItem>
        get() {
            // Null, empty and unreadable stored lists all end in the catch, because the empty case
            // is turned into a thrown exception on purpose.
            return try {
                val result = tinyDb.getListObject("basket_items", CommonPageItem::class.java)
                if (result == null || result.isEmpty()) {
                    throw Exception("empty")
                }

                result
            } catch (e: Exception) {
                // The fallback builds two entries keyed cart_items and cart_campaigns: the first
                // has every Translation slot empty, the second carries a campaigns caption. A new
                // ArrayList is returned on each call, so callers may modify it freely.
                arrayOf(
                    CommonPageItem(
                        Translation("", "", "", "", "", "", ""),
                        "cart_items",
                        1,
                        false,
                        1.0,
                        ArrayList<Any>()
                    ),
                    CommonPageItem(
                        Translation(
                            "Kampanyalar",
                            "Campaigns",
                            "Kampaniyalar",
                            "الحملات",
                            "Акции",
                            "Kampagnen",
                            "Campaigns"
                        ),
                        "cart_campaigns",
                        1,
                        true,
                        1.0,
                        ArrayList<Any>()
                    )
                ).toCollection(ArrayList())
            }
        }


    val isWebApp: Boolean
        get() = Share.getBoolean("web_app", false)

    val contactInformationList: List<InitModel.Settings.Contact>
        get() = try {
            // The stored list is re-read on every access, and failures return an empty list.
            tinyDb.getListObject("contact_information_list", InitModel.Settings.Contact::class.java) as List<InitModel.Settings.Contact>
        } catch (e: Exception) {
            ArrayList()
        }


    val isWillNotUpdateControl: Boolean
        get() = Share.getBoolean("will_not_update_control", false)

    val isDetailShowcaseListActive: Boolean
        get() = Share.getBoolean("detail_showcase_list_active", false)

    /**
     * This flag defaults to true, so the coupon list counts as active until a false is stored.
     */
    val isActiveCouponList: Boolean
        get() = Share.getBoolean("is_active_coupon_list", true)

    val isDetailShowcaseVariantActive: Boolean
        get() = Share.getBoolean("detail_showcase_variant_active", false)

    val isActiveMessageProductRepetition: Boolean
        get() = Share.getBoolean("is_active_message_product_repetition", false)

    val isForceKvkkApprove: Boolean
        get() = Share.getBoolean("force_kvkk_approve", false)

    val isForceLogin: Boolean
        get() = Share.getBoolean("force_login", false)

    /**
     * Written by setForceUpdate, and false when nothing is stored.
     */
    val isForceUpdate: Boolean
        get() = Share.getBoolean("force_update", false)

    val isHideBarcodeIconFromSearchbar: Boolean
        get() = Share.getBoolean("hide_barcode_icon_from_searchbar", false)

    val isHideMicrophoneIconFromSearchbar: Boolean
        get() = Share.getBoolean("hide_microphone_icon_from_searchbar", false)

    val isHideProductDetailFilter: Boolean
        get() = Share.getBoolean("hide_product_detail_filter", false)


    /**
     * Not persisted, so every process starts with this single default entry. Because the dollar
     * sign is escaped, each Translation slot contains the literal text $key inside the HTML rather
     * than an interpolated Kotlin value.
     */
    var titleBars = arrayListOf<ProductDetailTitleBarModel>(
        ProductDetailTitleBarModel(
            Translation(
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>",
                "<div style='text-align:center'><b>\$key</b></div>"
            ),
            "title",
            null,
            null,
            false
        )
    )
        /**
         * Only AppSettings can replace the list reference, but the ArrayList itself is mutable, so
         * callers holding it can still add or remove entries.
         */
        private set
}
