/*
 * Robolectric tests of the cart. Lines are added directly through AddCartPresenter, as the product
 * screen does. The cart page is then opened from MainActivity's cart count and checked for its
 * lines, prices, count label and campaign banners. Further tests cover removing lines and stores
 * that show the cart in a WebView. openCart waits until the banner list has children and there is
 * either a line or the empty text, so each test reads a fully loaded page. addToCart blocks until
 * the presenter answers and asserts the success message, so a failed add stops the test at that
 * point.
 */
package com.velvania.shopper.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;
import com.velvania.shopper.cart.addcart.AddCartPresenter;
import com.velvania.shopper.cart.addcart.AddCartView;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.network.error.ErrorCode;
import com.velvania.shopper.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTestBase {

    @Test
    public void theCartListsTheLinesAddedToItAndTheCampaignBanners() throws Exception {
        logInCustomer();
        MainActivity main = startMain();
        // Product 101 is added with variant "1011" and count 2, and product 102 with variant "0"
        // and count 1. The count label sums the quantities: 2 + 1 gives "Sepet (3)".
        addToCart("101", "1011", 2);
        addToCart("102", "0", 1);

        RecyclerView page = openCart(main);

        // 101 has VAT added to its price (display_vat 1: 149,90 + %20); 102 is shown as it is sold.
        List<String> shown = texts(page);
        // Each line gives three texts: name, price and quantity. The campaign heading follows the
        // last line.
        assertEquals(Arrays.asList("Velvet Mat Ruj", "179,88 TRY", "Adet: 2", "Nemlendirici Yüz Kremi", "89,50 TRY", "Adet: 1",
                "Sepete Özel Kampanyalar"), shown);
        assertEquals("Sepet (3)", ((TextView) main.findViewById(R.id.cart_count)).getText().toString());
        // The store's two campaigns, side by side in the section's two columns.
        RecyclerView banners = page.findViewById(R.id.recyclerview);
        // Two banner items placed in a grid of two spans, one per column.
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) banners.getLayoutManager()).getSpanCount());
    }

    @Test
    public void theCountIsTheServersFromTheStartAndTheCartShowsWhatABannersProductAdded() throws Exception {
        logInCustomer();
        // The line is added before the activity starts, so the count of 1 shown at launch comes
        // from the server and not from an add callback.
        addToCart("102", "0", 1);
        MainActivity main = startMain();
        assertEquals("Sepet (1)", ((TextView) main.findViewById(R.id.cart_count)).getText().toString());
        RecyclerView page = openCart(main);
        assertEquals(1, lines(page).getChildCount());

        // The campaign's image arrives, so the banner is big enough to tap (48 dp at least).
        View banner = ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0);
        // 48 dp is converted to pixels as 48 × density; at density 1 that is 48 px, and at density
        // 2 it is 96 px.
        waitFor(() -> banner.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        assertTrue(banner.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        banner.performClick();
        // The product detail counts as ready once its add-to-cart button is shown. Clicking it
        // adds the banner's product, and the count rises to 2.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ProductDetailFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ProductDetailFragment").getView().findViewById(R.id.product_add_cart).isShown());
        main.getSupportFragmentManager().findFragmentByTag("ProductDetailFragment").getView().findViewById(R.id.product_add_cart).performClick();
        waitFor(() -> ((TextView) main.findViewById(R.id.cart_count)).getText().toString().equals("Sepet (2)"));

        // Back on the cart page, it shows the line added meanwhile: the first campaign's product, 101.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> lines(page).getChildCount() == 2);
        // Index 0 is the first line's name and index 3 is the second line's name, because each
        // line gives three texts.
        assertEquals(Arrays.asList("Nemlendirici Yüz Kremi", "Velvet Mat Ruj"), Arrays.asList(texts(page).get(0), texts(page).get(3)));
    }

    @Test
    public void removingALineTakesItOutOfTheCartAndTheCount() throws Exception {
        logInCustomer();
        MainActivity main = startMain();
        addToCart("101", "1011", 2);
        addToCart("102", "0", 1);
        RecyclerView page = openCart(main);

        // Tapped twice before the answer: the second asks for a line the server no longer has.
        View remove = lines(page).getChildAt(0).findViewById(R.id.cart_line_remove);
        // Both clicks happen before the first answer arrives. The second one asks for a line the
        // server has already removed, which produces the toast asserted below.
        remove.performClick();
        remove.performClick();
        // The wait ends once one line remains and a toast has appeared, so both requests have
        // answered.
        waitFor(() -> lines(page).getChildCount() == 1 && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Nemlendirici Yüz Kremi", texts(page).get(0));
        assertEquals("Sepet (1)", ((TextView) main.findViewById(R.id.cart_count)).getText().toString());
        assertEquals("Bu ürün sepetinizde bulunmuyor.", ShadowToast.getTextOfLatestToast());

        lines(page).getChildAt(0).findViewById(R.id.cart_line_remove).performClick();
        waitFor(() -> lines(page).getChildCount() == 0);
        // With no lines left, the page shows the empty text and still keeps the campaign heading.
        assertEquals(Arrays.asList("Sepetinizde ürün bulunmuyor.", "Sepete Özel Kampanyalar"), texts(page));
        assertEquals("Sepet (0)", ((TextView) main.findViewById(R.id.cart_count)).getText().toString());
    }

    @Test
    public void aStoreThatOpensTheCartInAWebViewShowsItsCartPage() throws Exception {
        logInCustomer();
        MainActivity main = startMain();
        // The address comes from the store's settings; the store turns the web view on.
        AppSettings.INSTANCE.setOpenCartInWebview(true);
        // replaceFirst with the $ anchor removes "rest1/" only at the end of the base. Appending
        // "sepet" then gives the address that the store's settings provide.
        String address = server.baseUrl().replaceFirst("rest1/$", "") + "sepet";
        assertEquals(address, AppPreferences.INSTANCE.getCartWebviewUrl());

        main.findViewById(R.id.cart_count).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("WebViewFragment") != null);

        WebView web = ((WebViewFragment) main.getSupportFragmentManager().findFragmentByTag("WebViewFragment"))
                .getView().findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the start is checked: the address and the token must lead the loaded URL. No
        // CartFragment is created on this path.
        assertTrue(loaded.startsWith(address + "?token=tok-5001"));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("CartFragment"));
    }

    /** Adds a line as the product screen does, through AddCartPresenter, and waits for its answer. */
    private void addToCart(String productId, String variantId, double count) throws Exception {
        // Collects the message from either the success or the failure callback. The wait below
        // ends at the first answer.
        List<String> answers = new ArrayList<>();
        AddCartPresenter presenter = new AddCartPresenter(new AddCartView() {
            public void onAddCartSuccess(AddCartData data, double cartTotalCount, String message, boolean alert) {
                answers.add(message);
            }

            public void onAddCartFailure(AddCartData data, String message) {
                answers.add(message);
            }

            public void showError(ErrorCode errorCode) {
            }

            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void clearState() {
            }
        });
        // The product, variant and count vary from call to call, while the remaining arguments are
        // the same for every add in these tests.
        presenter.addToCart(new AddCartData(productId, variantId, count, -1, "Uygulama içinden", null, "", new JSONObject()), false);
        waitFor(() -> !answers.isEmpty());
        assertEquals("Ürün sepetinize eklendi.", answers.get(0));
    }

    /** Taps the cart count and waits for the cart page's lines or empty text and its banners. */
    private RecyclerView openCart(MainActivity main) throws Exception {
        main.findViewById(R.id.cart_count).performClick();
        waitFor(() -> {
            RecyclerView page = main.findViewById(R.id.cart_sections);
            RecyclerView banners = page == null ? null : page.findViewById(R.id.recyclerview);
            // The page is taken as loaded only once the banner list has children, the page has
            // texts, and there is either a line or the visible empty text.
            return banners != null && banners.getChildCount() > 0 && !texts(page).isEmpty()
                    && (lines(page).getChildCount() > 0 || page.findViewById(R.id.cart_empty).getVisibility() == View.VISIBLE);
        });
        return main.findViewById(R.id.cart_sections);
    }

    /**
     * The view group that holds the cart's line rows. Its child count is the number of lines
     * shown.
     */
    private static ViewGroup lines(RecyclerView page) {
        return page.findViewById(R.id.cart_lines);
    }
}
