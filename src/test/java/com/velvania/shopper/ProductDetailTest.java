/*
 * Robolectric tests of the product detail screen, run against the stub ShopServer. Each test opens
 * a product through the main activity's LinkNavigator, the way a banner or a web-page link would.
 * It then waits for a new ProductDetailFragment to show either its content or its message, and
 * checks texts, toasts, dialogs and started intents. Some tests stop the server, or put a failing
 * one on its port, to reach the error paths, and then restart the stub on the same port.
 */
package com.velvania.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.app_modules.login_logout.LoginActivity;
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity;
import com.velvania.shopper.app_modules.product_detail.ProductCommentViewModel;
import com.velvania.shopper.app_modules.product_detail.ProductDetailFragment;
import com.velvania.shopper.constants.PageSource;
import com.velvania.shopper.db.entity.FavoriteModel;
import com.velvania.stubserver.ShopServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends ShopTestBase {

    /** Opens the detail of the product as a banner for it does (LinkNavigator); returns the screen's view. */
    private static View open(MainActivity activity, String productId) throws InterruptedException {
        // An empty address together with a product id is read as a banner link to that product.
        return open(activity, "", productId);
    }

    private static View open(MainActivity activity, String url, String productId) throws InterruptedException {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment before = manager.findFragmentByTag("ProductDetailFragment");
        // Without a product id the link is treated as coming from a web page and is resolved from
        // the address. With an id it is a banner of type 'product'.
        activity.getLinkNavigator().openLink(url, productId == null ? PageSource.WebView : PageSource.Banner, false,
                productId == null ? null : "product", productId, null);
        // Waits for a fragment other than the one shown before, so reopening a product doesn't
        // return the old screen. It also waits for that fragment's content or message to become
        // visible.
        waitFor(() -> {
            Fragment shown = manager.findFragmentByTag("ProductDetailFragment");
            return shown != before && shown.getView() != null
                    && (shown(shown.getView(), R.id.product_content) || shown(shown.getView(), R.id.product_message));
        });
        return manager.findFragmentByTag("ProductDetailFragment").requireView();
    }

    private static boolean shown(View screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        // The cart count sits in the activity, outside the fragment, so it is read from the
        // window's decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view and returns the toast that follows. */
    private static String toastAfterClick(View screen, int id) throws InterruptedException {
        // Clearing the toasts first keeps an earlier toast from ending the wait.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheProductWithItsVatPriceStockAndVariantAndRecordsTheView() throws Exception {
        MainActivity activity = startMain();
        // A product link in a web page.
        View screen = open(activity, server.baseUrl().replace("rest1/", "") + "urun/velvet-mat-ruj", null);

        // Prices are in the Turkish style, with a comma for decimals, and 'TL (KDV Dahil)' marks a
        // price that includes VAT.
        assertEquals(Arrays.asList("Velvet Mat Ruj", "215,88 TL (KDV Dahil)", "179,88 TL (KDV Dahil)", "Stokta var", "Seçenek: 01 Gül Kurusu"),
                Arrays.asList(text(screen, R.id.product_title), text(screen, R.id.product_old_price),
                        text(screen, R.id.product_price), text(screen, R.id.product_stock), text(screen, R.id.product_variant)));
        LiveData<FavoriteModel> saved = new ProductCommentViewModel().getCachedComments("101");
        // A no-op observer keeps the LiveData active, since it may not load its value without one.
        // The saved id 101 shows that the web link resolved to that product and that the view was
        // recorded.
        saved.observeForever(model -> { });
        waitFor(() -> saved.getValue() != null);
        assertEquals("101", saved.getValue().getId());
    }

    @Test
    public void priceWithoutVatIsMarkedAndAnOutOfStockProductHidesItsPrice() throws Exception {
        MainActivity activity = startMain();
        // A price without VAT is labelled '+ KDV' instead.
        assertEquals("89,50 TL + KDV", text(open(activity, "102"), R.id.product_price));
        View screen = open(activity, "103");
        // An out-of-stock product shows an empty price.
        assertEquals(Arrays.asList("", "Stokta yok"), Arrays.asList(text(screen, R.id.product_price), text(screen, R.id.product_stock)));
    }

    @Test
    public void anUnknownProductShowsNotFoundAndAFailedCallShowsTheError() throws Exception {
        MainActivity activity = startMain();
        assertEquals("Ürün bulunamadı.", text(open(activity, "999"), R.id.product_message));

        // With the server stopped, the screen shows only the message. Its wording isn't pinned;
        // the test only checks that it is non-empty.
        server.stop();
        View screen = open(activity, "101");
        assertTrue(shown(screen, R.id.product_message) && !shown(screen, R.id.product_content));
        assertTrue(text(screen, R.id.product_message).length() > 0);
    }

    @Test
    public void addToCartUpdatesTheCartCountAndShowsTheMessageInAnAlert() throws Exception {
        MainActivity activity = startMain();
        View screen = open(activity, "101");
        screen.findViewById(R.id.product_add_cart).performClick();
        // Waiting after each click keeps the second add from racing the first, so the count goes 1
        // and then 2.
        waitFor(() -> text(activity, R.id.cart_count).equals("Sepet (1)"));
        screen.findViewById(R.id.product_add_cart).performClick();
        waitFor(() -> text(activity, R.id.cart_count).equals("Sepet (2)"));

        assertEquals("Sepet (2)", text(activity, R.id.cart_count));
        // The add-to-cart reply is shown in a dialog, not a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Ürün sepetinize eklendi."));
    }

    @Test
    public void anOutOfStockProductIsRefusedWithItsMessageAndTheCre007Hint() throws Exception {
        MainActivity activity = startMain();
        View screen = open(activity, "103");

        // The server's refusal is toasted word for word. It starts with a code of two or more
        // letters and then digits, the form getApiErrorCode reads, and the CRE007 code brings up
        // the stock-alarm hint.
        assertEquals("CRE007 Gül Parfüm 50 ml için yeterli stok yok.", toastAfterClick(screen, R.id.product_add_cart));
        waitFor(() -> shown(screen, R.id.product_message));
        assertEquals("Bu ürün stokta kalmadı. Stoğa girince haber almak için stok alarmı kurabilirsiniz.",
                text(screen, R.id.product_message));
        // The refused add leaves the cart empty.
        assertEquals("Sepet (0)", text(activity, R.id.cart_count));
    }

    @Test
    public void favouriteIsAddedAndRemovedForACustomerAndRefusedWhenLoggedOut() throws Exception {
        MainActivity activity = startMain();
        View guest = open(activity, "101");
        // A guest's favourite tap is refused, and the label stays 'Favorilere Ekle'.
        assertEquals("Favori işlemleri için giriş yapmalısınız.", toastAfterClick(guest, R.id.product_favorite));
        assertEquals("Favorilere Ekle", text(guest, R.id.product_favorite));

        logInCustomer();
        // Once logged in, a fresh screen is opened for the favourite calls.
        View screen = open(activity, "101");
        assertEquals("Ürün favorilerinize eklendi.", toastAfterClick(screen, R.id.product_favorite));
        assertEquals("Favorilerden Çıkar", text(screen, R.id.product_favorite));
        // A freshly opened screen also shows the product as a favourite, so the state outlives the
        // screen that set it. The removal then goes through the earlier screen.
        assertEquals("Favorilerden Çıkar", text(open(activity, "101"), R.id.product_favorite));
        assertEquals("Ürün favorilerinizden çıkarıldı.", toastAfterClick(screen, R.id.product_favorite));
        assertEquals("Favorilere Ekle", text(screen, R.id.product_favorite));
    }

    @Test
    public void priceAndStockAlarmButtonsSetAlarmsForTheProduct() throws Exception {
        logInCustomer();
        MainActivity activity = startMain();
        // Product 101 takes a price alarm and product 103, which is out of stock, takes a stock
        // alarm. Both answer with the same toast.
        assertEquals("Alarmınız kuruldu.", toastAfterClick(open(activity, "101"), R.id.product_price_alarm));
        assertEquals("Alarmınız kuruldu.", toastAfterClick(open(activity, "103"), R.id.product_stock_alarm));
    }

    @Test
    public void previewShowsTheThreeBestRatedCommentsAndTheTabsShowTheProductsPages() throws Exception {
        MainActivity activity = startMain();
        View screen = open(activity, "101");
        // The comment preview fills in separately, so it is awaited.
        waitFor(() -> text(screen, R.id.product_comments).length() > 0);

        String preview = text(screen, R.id.product_comments);
        // Of the four comments, the preview lists three, highest rating first (★5, ★4, ★3). It
        // leaves out 'İdare eder', which the pager's list shows at ★2.
        assertTrue(preview, preview.startsWith("Yorumlar (4)\n\nÇok kalıcı ★5"));
        assertTrue(preview, preview.contains("Beğendim ★4") && preview.contains("Biraz kurutuyor ★3") && !preview.contains("İdare eder"));
        ViewPager pager = screen.findViewById(R.id.product_pager);
        List<String> titles = new ArrayList<>();
        // Titles come straight from the adapter, so pages not yet created are counted too.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Tüm Özellikler", "Yorumlar", "Ürün Açıklaması", "Teknik Açıklama", "Taksit Seçenekleri"), titles);
        // The first page and the comment list beside it (all comments, through product_comment's view model).
        waitFor(() -> texts(pager).toString().contains("İdare eder"));
        assertTrue(texts(pager).toString(), texts(pager).contains("Bitiş: Mat\nKalıcılık: 12 saat")
                && texts(pager).toString().contains("İdare eder ★2"));
        // The fifth page is the installment table. For 179,88 over three installments, each one is
        // 59,96 and the total stays 179,88.
        pager.setCurrentItem(4);
        waitFor(() -> texts(pager).toString().contains("3 taksit"));
        assertTrue(texts(pager).contains("Bonus\n1 taksit: 179,88 (toplam 179,88)\n3 taksit: 59,96 (toplam 179,88)"));
    }

    @Test
    public void writeACommentOpensTheFormWhichSendsForACustomerOnly() throws Exception {
        MainActivity activity = startMain();
        open(activity, "101").findViewById(R.id.product_write_comment).performClick();
        // The form gets the product's id, name and category as extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("101", "Velvet Mat Ruj", "Ruj"), Arrays.asList(intent.getStringExtra("product_id"),
                intent.getStringExtra("product_name"), intent.getStringExtra("product_category")));

        ProductSendCommentActivity form = Robolectric.buildActivity(ProductSendCommentActivity.class, intent).setup().get();
        View page = form.getWindow().getDecorView();
        page.findViewById(R.id.send).performClick();
        // When a guest sends, the login screen opens instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        logInCustomer();
        // Once logged in, sending with an empty title and comment is refused with a toast.
        assertEquals("Lütfen tüm alanları doldurun.", toastAfterClick(page, R.id.send));
        ((EditText) form.findViewById(R.id.edt_title)).setText("Harika renk");
        ((EditText) form.findViewById(R.id.edt_comment)).setText("Gün boyu kaldı.");
        // An error status (no body) is shown as an error and the form stays usable.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A server on the same port answers every request with status 500, and the length of -1
        // means it sends no body.
        failing.createContext("/", exchange -> { exchange.sendResponseHeaders(500, -1); exchange.close(); });
        failing.start();
        assertEquals("İnternet bağlantınızı kontrol edip tekrar deneyin.", toastAfterClick(page, R.id.send));
        // After the failure the loading view is hidden again, so the form can be sent once more.
        assertEquals(View.GONE, form.findViewById(R.id.base_loading).getVisibility());
        failing.stop(0);
        server = ShopServer.start(port);
        // With the stub server back, the send succeeds and the form closes itself.
        assertEquals("Yorumunuz alındı, onaylandıktan sonra yayınlanacak.", toastAfterClick(page, R.id.send));
        assertTrue(form.isFinishing());
    }
}
