package com.velvania.shopper.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.custom_views.TypeFace;

/**
 * Binding adapters the hand-written binding classes call.
 */
public final class DataBindingAdatpers {

    /**
     * Holds only static adapters and is never instantiated.
     */
    private DataBindingAdatpers() {
    }

    /**
     * Sets a typeface by name: "semi_bold"; anything else gets the regular typeface.
     */
    public static void setTypeFace(TextView view, String typeFace) {
        Typeface typeface;
        // The comparison starts from the literal, so a null name gets the regular typeface instead
        // of throwing.
        if ("semi_bold".equals(typeFace)) {
            typeface = TypeFace.getSemiBold();
        } else {
            typeface = FontManager.getTypeface();
        }
        view.setTypeface(typeface);
    }
}
