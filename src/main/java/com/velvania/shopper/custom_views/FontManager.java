package com.velvania.shopper.custom_views;

import android.graphics.Typeface;

/**
 * Typefaces of the text styles. No font files ship with the app, so they are the system ones.
 */
public final class FontManager {

    /**
     * Holds only static getters, so it is never instantiated.
     */
    private FontManager() {
    }

    /**
     * The regular text typeface.
     */
    public static Typeface getTypeface() {
        // Shared system instances, so every caller gets the same typeface object back.
        return Typeface.DEFAULT;
    }

    /**
     * Titles, labels and buttons.
     */
    public static Typeface getPrimaryTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Input fields and body text.
     */
    public static Typeface getSecondaryTypeface() {
        return Typeface.DEFAULT;
    }
}
