/*
 * Fragment base that attaches with the context returned by LocaleHelper.setLocale for the stored
 * language preference, so subclasses start out in the app's language.
 */
package com.velvania.shopper.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.util.LocaleHelper;

public class LocalizedFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(LocaleHelper.INSTANCE.setLocale(context, AppPreferences.INSTANCE.getLanguage()));
    }
}
