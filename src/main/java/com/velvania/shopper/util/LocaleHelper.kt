package com.velvania.shopper.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object LocaleHelper {

    /**
     * Makes [language] the default locale and the locale of [context]'s resources, and returns a
     * context whose resources use it (for attachBaseContext / onAttach).
     */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        // This also changes the JVM default locale, which every Locale.getDefault() formatting in
        // the app uses.
        Locale.setDefault(locale)
        val resources = context.resources
        // The copy starts from the current configuration, so only the locale fields change.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Sets the layout direction, so languages such as Arabic lay out right to left.
            configuration.setLayoutDirection(locale)
        }
        // The passed context's resources are updated too, for code that keeps using that context.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(configuration)
        } else {
            // Before API 17 only the updateConfiguration call above applies.
            context
        }
    }
}
