package com.velvania.shopper.custom_views

import android.graphics.Typeface

/**
 * The app's font weights. No font files ship with the app, so they map to the system typefaces.
 */
object TypeFace {

    @JvmStatic
    fun getSemiBold(): Typeface = Typeface.DEFAULT_BOLD

    @JvmStatic
    fun getMedium(): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
