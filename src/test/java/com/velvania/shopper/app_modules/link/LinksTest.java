/*
 * Robolectric tests of how the app routes links. A store page opened through the link navigator
 * loads in a WebViewFragment, with the session's token and customer id appended. Taps inside the
 * page are handed straight to the WebView client by click. A product link opens a product detail
 * fragment, a PDF link starts a viewer intent, and any other link loads in the same WebView. top
 * reads the fragment in the activity's content container, so each wait and assertion checks the
 * current screen. The field main is shared by the helpers and must be set by startMain or openPage
 * before top or openLastViewed runs.
 */
package com.velvania.shopper.app_modules.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.app_modules.product_detail.ProductDetailFragment;
import com.velvania.shopper.constants.PageSource;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.ui.products.LastViewedProductsFragment;
import com.velvania.shopper.webview.WebViewFragment;
import com.velvania.stubserver.Launcher;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class LinksTest extends ShopTestBase {
    /**
     * Set either by openPage or directly by a test. top and openLastViewed read it, so they work
     * only after one of those has run.
     */
    private MainActivity main;

    /** Logs customer 5001 in; the product ids kept by earlier tests are cleared. */
    @Before
    public void logIn() {
        logInCustomer();
        AppDataBase.getInstance(VelvaniaApplication.getAppContext()).clearAllTables();
    }

    @Test
    public void aProductLinkOpensTheProductDetailAndOtherLinksLoadAsWebPages() throws Exception {
        WebView web = openPage("sayfa/ruj-rehberi");
        // Only the first load carries the token and customer id as query parameters. Pages reached
        // by a tap inside the page, as checked below, carry none.
        assertEquals(site("sayfa/ruj-rehberi") + "?token=tok-5001&customer_id=5001", shadowOf(web).getLastLoadedUrl());

        // click only calls shouldOverrideUrlLoading, so the WebView's last URL changes only if the
        // client loads the link itself.
        click(web, site("urun/velvet-mat-ruj"));
        waitFor(() -> top() instanceof ProductDetailFragment && texts(top().getView()).contains("Velvet Mat Ruj"));
        assertTrue(texts(top().getView()).contains("Velvet Mat Ruj"));

        // Another page of the store and a page it does not know load in the page's own WebView.
        main.onBackPressed();
        click(web, site("sayfa/kargo-ve-teslimat"));
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("kargo-ve-teslimat"));
        assertEquals(site("sayfa/kargo-ve-teslimat"), shadowOf(web).getLastLoadedUrl());
        click(web, "https://example.com/kampanya");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("kampanya"));
        assertEquals("https://example.com/kampanya", shadowOf(web).getLastLoadedUrl());
        // Even after the external link, the WebViewFragment is still on top, so that link stayed
        // inside the page.
        assertTrue(top() instanceof WebViewFragment);
    }

    @Test
    public void progressFollowsTheLoadAndBackWalksThePageHistoryThenLeaves() throws Exception {
        WebView web = openPage("sayfa/ruj-rehberi");
        // frameLayout is the page's progress overlay. The chrome client's callback is called
        // directly: 40 shows the overlay and 100 hides it.
        View progress = top().getView().findViewById(R.id.frameLayout);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // The shadow WebView keeps no history of its own: record the pages as a WebView would.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        click(web, site("sayfa/kargo-ve-teslimat"));
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("kargo-ve-teslimat"));
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());

        // A product opened over the page: Back closes it and leaves the page's history alone.
        click(web, site("urun/nemlendirici-yuz-kremi"));
        waitFor(() -> top() instanceof ProductDetailFragment);
        assertEquals(View.GONE, progress.getVisibility());
        // This first Back only pops the product fragment. web.getUrl still returns the second
        // page, so the WebView did not go back.
        main.onBackPressed();
        assertTrue(top() instanceof WebViewFragment);
        assertEquals(site("sayfa/kargo-ve-teslimat"), web.getUrl());

        // The second Back steps back in the WebView's history to the first URL with its token. The
        // third, with no history left, removes the fragment, so top returns null.
        main.onBackPressed();
        assertTrue(top() instanceof WebViewFragment);
        assertEquals(site("sayfa/ruj-rehberi") + "?token=tok-5001&customer_id=5001", web.getUrl());
        main.onBackPressed();
        waitFor(() -> top() == null);
        assertNull(top());
    }

    @Test
    public void aPdfLinkGoesToThePdfViewer() throws Exception {
        WebView web = openPage("sayfa/ruj-rehberi");
        click(web, site("dosya/renk-karti.pdf"));

        // getNextStartedActivity returns the intent the activity tried to start: a VIEW intent
        // with the PDF mime type and the link as its data.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals(site("dosya/renk-karti.pdf"), intent.getDataString());
        // The last loaded URL is still the first page and the overlay stays hidden, so the PDF was
        // not loaded in the WebView.
        assertEquals(site("sayfa/ruj-rehberi") + "?token=tok-5001&customer_id=5001", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, top().getView().findViewById(R.id.frameLayout).getVisibility());
    }

    @Test
    public void lastViewedProductsListsTheOpenedProductsNewestFirst() throws Exception {
        main = startMain();
        openLastViewed();
        assertEquals(Collections.singletonList("Henüz incelediğiniz bir ürün yok."), texts(top().getView().findViewById(R.id.listItem)));
        main.onBackPressed();

        // Products opened as a banner opens them (type and id), each closed again.
        for (String id : new String[] {"102", "101"}) {
            // No URL is passed, only the link type "product" and the product id.
            main.getLinkNavigator().openLink("", PageSource.Banner, false, "product", id, null);
            waitFor(() -> top() instanceof ProductDetailFragment && texts(top().getView()).contains(id.equals("101") ? "Velvet Mat Ruj" : "Nemlendirici Yüz Kremi"));
            main.onBackPressed();
        }

        // 101's price has VAT added (display_vat 1: 149,90 + %20), as on its product page.
        RecyclerView list = openLastViewed();
        assertEquals(Arrays.asList("Velvet Mat Ruj", "179,88 TL", "Nemlendirici Yüz Kremi", "89,50 TL"), texts(list));
        // The second row is 102, the product opened first, and tapping it reopens its detail page.
        list.getChildAt(1).performClick();
        waitFor(() -> top() instanceof ProductDetailFragment && texts(top().getView()).contains("Nemlendirici Yüz Kremi"));
        assertTrue(texts(top().getView()).contains("Nemlendirici Yüz Kremi"));
    }

    /** Taps "Son Gezdiğim Ürünler" in My Account and waits for the list to load. */
    private RecyclerView openLastViewed() throws Exception {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Son Gezdiğim Ürünler")) {
                menu.getChildAt(i).performClick();
            }
        }
        // The list counts as loaded once its fragment is on top and the shimmer placeholder has
        // been hidden.
        waitFor(() -> top() instanceof LastViewedProductsFragment
                && top().getView().findViewById(R.id.shimmerLayout).getVisibility() == View.GONE);
        Launcher.waitForScreen(main);
        return top().getView().findViewById(R.id.itemsList);
    }

    /** Opens one of the store's pages from My Account as a notification or banner link does. */
    private WebView openPage(String path) throws Exception {
        main = startMain();
        main.getLinkNavigator().openLink(site(path), PageSource.Notification, false, null, null, null);
        waitFor(() -> top() instanceof WebViewFragment);
        return top().getView().findViewById(R.id.webView);
    }

    /** A tap on a link in the page, as the WebView hands it to its client. */
    private static void click(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * Removes "rest1/" from the API base and appends path. For example, a base ending in "/rest1/"
     * plus "sayfa/ruj-rehberi" gives the site's ".../sayfa/ruj-rehberi". replace removes every
     * occurrence, not only the last.
     */
    private String site(String path) {
        return server.baseUrl().replace("rest1/", "") + path;
    }

    /**
     * Returns the fragment in the content container, or null once none is left, which the Back
     * test relies on.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
