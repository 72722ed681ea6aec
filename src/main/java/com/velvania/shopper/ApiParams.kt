package com.velvania.shopper

import com.velvania.shopper.model.enum_.TagPosition
import java.util.Locale

/**
 * Request fields every store API call sends, and a few process-wide values the screens share.
 */
class ApiParams {

    companion object {
        /**
         * Set when the API client must be rebuilt (for example after the store address changed);
         * ApiClient clears it when it builds the next service.
         */
        var isServiceInvalidated: Boolean = false

        fun getDefaultParams(): HashMap<String, Any> = RequestParams.getDefaultParams()
    }

    object RequestParams {

        /**
         * A new map on each call, so callers may add their own fields to it.
         */
        @JvmStatic
        fun getDefaultParams(): HashMap<String, Any> {
            // A new map is built on every call, so each request sends the token, language,
            // currency, customer, country and device as stored at that moment.
            val params = HashMap<String, Any>()
            params["token"] = AppPreferences.token
            params["lang"] = AppPreferences.language
            params["currency"] = AppPreferences.currency
            params["customer_id"] = AppPreferences.customerId
            params["country"] = AppPreferences.countryGeoCode
            params["device_id"] = AppPreferences.androidDeviceId
            return params
        }

        /**
         * The store's name, shown for example in the contact item of multi-project apps.
         */
        @JvmStatic
        var title: String = AppConfig.getSetting("store.title") ?: ""

        /**
         * Kept only in memory for the process and starts at 0 after a restart.
         */
        private var unreadCount: Int = 0

        @JvmStatic
        fun getUnreadNotificationCount(): Int = unreadCount

        @JvmStatic
        fun setUnreadNotificationCount(count: Int) {
            unreadCount = count
        }

        @JvmStatic
        var isAddressActive: Boolean = true

        @JvmStatic
        var tagPosition: TagPosition? = TagPosition.rich_bar

        @JvmStatic
        var stockTagPosition: TagPosition? = TagPosition.rich_bar

        /**
         * Whether the address form fields were already fetched in this process.
         */
        @JvmStatic
        var isAddressFieldsLoaded: Boolean = false

        /**
         * The name of a language code as the language list from the server gives it, otherwise
         * the language's own name ("tr" -> "Türkçe", "en" -> "English").
         */
        @JvmStatic
        fun getDisplayName(languageCode: String): String {
            val fromList = AppSettings.languageList.firstOrNull { it.id == languageCode }?.name
            if (!fromList.isNullOrEmpty()) return fromList
            // This return keeps an empty code away from the substring below, which needs at least
            // one character.
            if (languageCode.isEmpty()) return ""
            val locale = Locale(languageCode)
            val name = locale.getDisplayLanguage(locale)
            // Some languages name themselves in lower case, such as "français" for "fr"; this
            // gives "Français", using the rules of that locale.
            return name.substring(0, 1).uppercase(locale) + name.substring(1)
        }
    }
}
