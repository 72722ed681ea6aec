package com.velvania.shopper.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.velvania.goldenrosestore.R
import com.velvania.shopper.VelvaniaApplication

/**
 * The app's brand colors and the backgrounds built from them.
 */
object ColorsAndBackgrounds {

    /**
     * The store's main color (R.color.app_main_color).
     */
    val appMainColor: Int
        get() = ContextCompat.getColor(VelvaniaApplication.getAppContext(), R.color.app_main_color)

    /**
     * The action bar uses the main color, so changing app_main_color recolors both the action bar
     * and the main buttons.
     */
    val actionBarColor: Int
        get() = appMainColor

    /**
     * Toolbar titles and icons are drawn white over the main color.
     */
    val actionBarButtonColor: Int
        get() = Color.WHITE

    /**
     * A new rounded rectangle in the main color on each call, for the main buttons.
     */
    val mainColorButtonBackground: Drawable
        get() {
            // Density turns the 4 dp corner radius into pixels. At a density of 2.0 the radius is
            // 8 px.
            val density = VelvaniaApplication.getAppContext().resources.displayMetrics.density
            // A new drawable is built on each call, so callers can change their copy without
            // affecting other buttons.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 4 * density
            drawable.setColor(appMainColor)
            return drawable
        }
}
