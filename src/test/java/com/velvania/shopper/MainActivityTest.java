package com.velvania.shopper;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;

import java.util.Arrays;

import org.junit.Test;

public class MainActivityTest extends ShopTestBase {

    @Test
    public void myAccountListsTheMenuTheStoreSettingsTurnOnForALoggedOutUser() throws Exception {
        // No one is logged in, so only the entries that need no login are listed.
        MainActivity activity = startMain();

        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // Branch offices and the contact title ("Bize Ulaşın") come from the server's settings; the
        // entries that need a login stay hidden.
        assertEquals(Arrays.asList("Mağazalarımız", "Bildirimler", "Bize Ulaşın", "Uygulama Hakkında"), texts(menu));
        // The country, language and currency buttons show their first text. The country text
        // starts with the flag emoji for TR.
        assertEquals(Arrays.asList("🇹🇷Türkiye", "Türkçe", "TL"),
                Arrays.asList(texts(activity.findViewById(R.id.countryButton)).get(0),
                        texts(activity.findViewById(R.id.languageButton)).get(0),
                        texts(activity.findViewById(R.id.currencyButton)).get(0)));
    }
}
