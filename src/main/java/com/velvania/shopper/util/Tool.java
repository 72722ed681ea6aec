package com.velvania.shopper.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velvania.shopper.VelvaniaApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

public final class Tool {

    private Tool() {
    }

    /**
     * The upper-case ISO code of the country the device is in: the SIM's or network's country,
     * otherwise the default locale's, otherwise "TR".
     */
    public static String getCountryIso() {
        Context context = VelvaniaApplication.getAppContext();
        String iso = null;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                iso = telephony.getSimCountryIso();
                // A missing or non-two-letter SIM country falls through to the network's country.
                if (iso == null || iso.length() != 2) {
                    iso = telephony.getNetworkCountryIso();
                }
            }
        }
        if (iso == null || iso.length() != 2) {
            // The locale's country can be empty, for example for a language-only locale such as
            // "tr".
            iso = Locale.getDefault().getCountry();
        }
        if (iso == null || iso.length() != 2) {
            iso = "TR";
        }
        // Telephony codes come in lower case. Locale.ENGLISH avoids the Turkish dotted 'İ' when
        // the default locale is Turkish.
        return iso.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The device's ANDROID_ID, or a random UUID when there is none.
     */
    public static String getDeviceId() {
        Context context = VelvaniaApplication.getAppContext();
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null || id.isEmpty()) {
            // The UUID is new on every call, so without ANDROID_ID two calls give different ids.
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /**
     * The price with VAT added: 100 with vat 18 gives 118.
     */
    public static double addVat(double price, int vat) {
        // vat is a percentage. Dividing by 100.0 keeps the factor fractional, so vat 18 gives 1.18
        // and not 1.
        return price * (1 + vat / 100.0);
    }

    /**
     * Percent-encodes the Turkish (and any other non-ASCII) characters and spaces of a URL, leaving
     * its other characters as they are.
     */
    public static String encodeTurkishCharactersInUrl(String url) {
        if (url == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Spaces become "%20" rather than the '+' that URLEncoder would write.
            if (c == ' ') {
                result.append("%20");
            } else if (c > 127) {
                try {
                    result.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always available, so the raw character is kept here only as a
                    // formality.
                    result.append(c);
                }
            } else {
                // ASCII passes unchanged, including '%', '?' and '&', so parts already encoded
                // stay as they are.
                result.append(c);
            }
        }
        return result.toString();
    }
}
