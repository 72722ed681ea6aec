package com.velvania.shopper.model

import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.TagPosition

/**
 * The store's settings as mobile/init returns them. Every field defaults, so a partial answer still
 * parses; the caller stores what is present into AppSettings, AppPreferences and ApiParams.
 */
data class InitModel(
    val success: Boolean? = false,
    val settings: Settings? = null,
    val languages: List<LanguageItem>? = null,
    val currencies: List<CurrencyItem>? = null,
    val country_defaults: List<CountryDefault>? = null,
    val message: List<MessageItem>? = null
) {

    /**
     * Language and currency that go with a delivery country; empty or null values leave the
     * current choice as it is.
     */
    data class CountryDefault(
        val code: String? = null,
        val lang: String? = null,
        val currency: String? = null
    )

    /**
     * Every field defaults to null, so a missing search bar block or action parses as null instead
     * of failing.
     */
    data class SearchBar(
        val home_extra_action: HomeExtraAction? = null
    ) {
        data class HomeExtraAction(
            val type: String? = null,
            val link: String? = null
        )
    }

    /**
     * Flags default to null (not sent), so the caller keeps the stored value for a missing one.
     */
    data class Settings(
        val title: String? = null,
        val show_country: Boolean? = null,
        val show_language: Boolean? = null,
        val show_currency: Boolean? = null,
        val ip_constant_country: Boolean? = null,
        val ip_constant_language: Boolean? = null,
        val ip_constant_currency: Boolean? = null,
        val my_account_heart_type: String? = null,
        val show_branch_offices: Boolean? = null,
        val is_active_coupon_list: Boolean? = null,
        val is_address_active: Boolean? = null,
        val last_viewed_products_active: Boolean? = null,
        val force_kvkk_approve: Boolean? = null,
        val tags: Tags? = null,
        val variables: VariablesModel? = null,
        val contact: List<Contact>? = null,
        val order_detail_url: String? = null,
        val is_order_can_return: Boolean? = null,
        val order_returnable_day: Long? = null,
        val open_cart_in_webview: Boolean? = null,
        val cart_webview_url: String? = null
    ) {

        /**
         * Product tags; the alarm tags also say where they are shown, and rich_bar puts the alarm
         * lists into the account menu.
         */
        data class Tags(
            val price_alarm: PriceAlarm? = null,
            val stock_alarm: StockAlarm? = null
        ) {
            /**
             * Each flag is a nullable Boolean: missing stays null, which is distinct from an
             * explicit false. Test for true instead of negating.
             */
            data class Favorite(val active: Boolean? = null)

            data class New(val active: Boolean? = null)

            data class Stock(val active: Boolean? = null)

            data class StockOut(val active: Boolean? = null)

            data class Share(val active: Boolean? = null)

            /**
             * Both properties may be null, so an active alarm tag with no position still parses.
             */
            data class PriceAlarm(val active: Boolean? = null, val position: TagPosition? = null)

            data class StockAlarm(val active: Boolean? = null, val position: TagPosition? = null)

            data class S1(val active: Boolean? = null)

            data class S2(val active: Boolean? = null)
        }

        /**
         * type is null when it is not sent.
         */
        data class BottomActionButton(
            val type: BottomActionButtonType? = null
        )

        /**
         * list holds the showcase ids shown under the product; variant, when present, turns on the
         * variant showcase.
         */
        data class DetailShowcase(
            val list: List<String>? = null,
            val variant: String? = null
        )

        /**
         * title is a Translation, not a plain String, and is null when none is sent.
         */
        data class LoginCustomizeModel(
            val title: Translation<String>? = null
        )

        /**
         * min_order_count may be null or empty. Each entry pairs a category id with a minimum.
         */
        data class Product(
            val min_order_count: List<MinOrderCount>? = null
        ) {
            /**
             * count is a Double, so a whole-number minimum such as 3 arrives as 3.0. Compare it as
             * a number, not as text.
             */
            data class MinOrderCount(
                val category_id: String? = null,
                val count: Double? = null
            )
        }

        /**
         * text is a Translation and may be null.
         */
        data class MessageModel(
            val text: Translation<String>? = null
        )

        /**
         * Texts the store overrides; contact_us titles the contact menu entry.
         */
        data class VariablesModel(
            val contact_us: Translation<String>? = null
        )

        /**
         * Both title and value may be null, so an entry with neither still parses.
         */
        data class Contact(
            val title: String? = null,
            val value: String? = null
        )
    }
}
