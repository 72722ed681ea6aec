package com.velvania.shopper.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.custom_views.TypeFace;

/**
 * Binding adapters the hand-written binding classes call.
 */
public final class DataBindingAdatpers {

    private DataBindingAdatpers() {
    }

    /**
     * Sets a typeface by name: "semi_bold" or "medium"; anything else gets the
     * regular typeface.
     */
    public static void setTypeFace(TextView view, String typeFace) {
        if (view == null) {
            return;
        }
        Typeface typeface;
        if ("semi_bold".equals(typeFace)) {
            typeface = TypeFace.getSemiBold();
        } else if ("medium".equals(typeFace)) {
            typeface = TypeFace.getMedium();
        } else {
            typeface = FontManager.getTypeface();
        }
        view.setTypeface(typeface);
    }
}
