/*
 * Each event data class is turned by its companion function into a Bundle with fixed parameter
 * keys and sent under a fixed event name. Every one of these functions ends in log, which gets
 * FirebaseAnalytics for the application context. Nothing is queued, so an event logged before the
 * application context exists is lost.
 */
package com.velvania.shopper.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.VelvaniaApplication

/**
 * Sends the app's analytics events to Firebase Analytics.
 */
class AnalyticsTracker {

    data class LanguageChangeEvent(val changedValue: String, val where: String, val from: String)

    data class CurrencyChangeEvent(val changedValue: String, val where: String, val from: String)

    data class LogoutClickEvent(val description: String)

    /**
     * price and count are Doubles so that track can report their product as the event value.
     */
    data class AddToCartEvent(
        val id: String,
        val title: String,
        val price: Double,
        val currency: String,
        val category: String,
        val brand: String,
        val addedPlace: String,
        val count: Double
    )

    data class ProductCommentEvent(
        val rating: Int,
        val productId: String,
        val productName: String,
        val productCategory: String,
        val isNameDisplayed: Boolean
    )

    companion object {

        fun logLanguageChange(event: LanguageChangeEvent) {
            val bundle = Bundle()
            bundle.putString("changed_value", event.changedValue)
            bundle.putString("where", event.where)
            bundle.putString("from", event.from)
            // The event name is sent exactly as written, and the currency change event below uses
            // the same three keys.
            log("dil_degisikligi", bundle)
        }

        fun logCurrencyChange(event: CurrencyChangeEvent) {
            val bundle = Bundle()
            bundle.putString("changed_value", event.changedValue)
            bundle.putString("where", event.where)
            bundle.putString("from", event.from)
            log("para_birimi_degisikligi", bundle)
        }

        fun logLogoutClick(event: LogoutClickEvent) {
            val bundle = Bundle()
            bundle.putString("description", event.description)
            log("cikis_yap", bundle)
        }

        fun track(event: AddToCartEvent) {
            val bundle = Bundle()
            bundle.putString("item_id", event.id)
            bundle.putString("item_name", event.title)
            bundle.putDouble("price", event.price)
            bundle.putString("currency", event.currency)
            bundle.putString("item_category", event.category)
            bundle.putString("item_brand", event.brand)
            bundle.putString("added_place", event.addedPlace)
            bundle.putDouble("quantity", event.count)
            // value is price times count: a price of 19.9 with a count of 2.0 gives 39.8, and a
            // count of 0.0 gives 0.0.
            bundle.putDouble("value", event.price * event.count)
            log("add_to_cart", bundle)
        }

        fun logProductComment(event: ProductCommentEvent) {
            val bundle = Bundle()
            // rating goes as an int and is_name_displayed as a boolean; the other fields go as
            // strings.
            bundle.putInt("rating", event.rating)
            bundle.putString("item_id", event.productId)
            bundle.putString("item_name", event.productName)
            bundle.putString("item_category", event.productCategory)
            bundle.putBoolean("is_name_displayed", event.isNameDisplayed)
            log("urun_yorumu", bundle)
        }

        fun logScreen(name: String) {
            val bundle = Bundle()
            bundle.putString("screen_name", name)
            log("screen_view", bundle)
        }

        /**
         * Dropped while there is no application context (before the application has started).
         */
        private fun log(name: String, bundle: Bundle) {
            // Uses the application context, so callers can log without a context of their own.
            val context = VelvaniaApplication.getAppContext() ?: return
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        }
    }
}
