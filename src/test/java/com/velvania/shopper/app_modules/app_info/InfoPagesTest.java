/*
 * Checks My Account's information pages: the notification center fed from NotificationStore, the
 * about page, the store list, and the contact page, including a load that fails while the server
 * is down and succeeds after a retry. Pages are reached as a user would reach them, by clicking
 * the menu row and then building the activity from the intent MainActivity started. Before texts
 * are read, screen() measures and lays out the window at phone size, because a RecyclerView adds
 * its row views only during layout.
 */
package com.velvania.shopper.app_modules.app_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;
import com.velvania.shopper.app_modules.notification_center.NotificationStore;
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity;
import com.velvania.shopper.base.SharedViewModel;
import com.velvania.shopper.model.NotificationItem;
import com.velvania.stubserver.ShopServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoPagesTest extends ShopTestBase {

    /** Clicks the My Account row showing title, then starts the activity it asked for. */
    private static <T extends Activity> T open(MainActivity main, String title, Class<T> page) {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(title)) {
                menu.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Lays the window out on a phone's size and lists the texts of the page's content. */
    private static List<String> screen(Activity page, int contentId) {
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(page.findViewById(contentId));
    }

    private static List<String> screen(Activity page) {
        return screen(page, R.id.base_content);
    }

    /**
     * The fragment is added after the click, so the lookup waits for it; laying out the whole
     * activity window builds the list rows before the texts are read.
     */
    private static List<String> notificationCenter(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("NotificationCenterFragment") != null);
        screen(main, android.R.id.content);
        return texts(main.getSupportFragmentManager().findFragmentByTag("NotificationCenterFragment").getView());
    }

    @Test
    public void theNotificationsRowListsThePushedNotificationsNewestFirst() throws Exception {
        // The second notification has the later time, so it is expected first.
        NotificationStore.INSTANCE.receive(new NotificationItem("Sipariş kargoda", "12345 numaralı sipariş yola çıktı.", "2026-12-10 09:15"));
        NotificationStore.INSTANCE.receive(new NotificationItem("Yeni indirim", "Kışa özel %20 indirim.", "2026-12-11 18:00"));
        MainActivity main = startMain();
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Bildirimler")) {
                // The row shows the unread count, 2, among its texts.
                assertTrue(texts(menu.getChildAt(i)).contains("2"));
                menu.getChildAt(i).performClick();
            }
        }
        assertEquals(Arrays.asList("Bildirimler", "Yeni indirim", "Kışa özel %20 indirim.", "2026-12-11 18:00",
                "Sipariş kargoda", "12345 numaralı sipariş yola çıktı.", "2026-12-10 09:15"), notificationCenter(main));

        // Shown, they are read: My Account's badge is gone, and a screen opened later counts only a newer one.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> !texts(menu).contains("●"));
        assertEquals(Arrays.asList("Mağazalarımız", "Bildirimler", "Bize Ulaşın", "Uygulama Hakkında"), screen(main, R.id.recyclerView));
        NotificationStore.INSTANCE.receive(new NotificationItem("Kargo teslim edildi", "12345 numaralı sipariş teslim edildi.", "2026-12-12 10:00"));
        // A new SharedViewModel counts only what arrived after the shown list, so the count is 1.
        assertEquals(1, new SharedViewModel().getUnreadCount().getValue().size());
    }

    @Test
    public void theNotificationsButtonSaysSoWhenThereAreNone() throws Exception {
        MainActivity main = startMain();
        // The toolbar button opens the same notification center fragment as the menu row.
        main.findViewById(R.id.notificationsButton).performClick();
        assertEquals(Arrays.asList("Bildirimler", "Bildiriminiz bulunmuyor."), notificationCenter(main));
    }

    @Test
    public void aboutTheAppShowsTheDescriptionAndVersion() throws Exception {
        AboutTheAppActivity page = open(startMain(), "Uygulama Hakkında", AboutTheAppActivity.class);
        assertEquals(Arrays.asList("Golden Rose Android Uygulaması", "Sürüm 2.14.0"), screen(page));
    }

    @Test
    public void ourStoresListsTheBranchOffices() throws Exception {
        OurStoresActivity page = open(startMain(), "Mağazalarımız", OurStoresActivity.class);
        // Branches load from the server; before that, the page shows at most one text.
        waitFor(() -> screen(page).size() > 1);
        assertEquals(Arrays.asList("Nişantaşı Mağazası", "Teşvikiye Cad. No:12 Şişli/İstanbul", "0212 555 01 01",
                "Kızılay Mağazası", "Atatürk Bulvarı No:45 Çankaya/Ankara", "0312 555 02 02"), screen(page));
    }

    /**
     * These contact texts show whether the page loads or not, so they come first in every expected
     * list.
     */
    private static final List<String> CONTACTS = Arrays.asList("Telefon", "0212 555 00 00", "E-posta", "destek@velvania.example");
    private static final String CONTACT_TEXT = "Sorularınız için hafta içi 09:00-18:00 arası bize ulaşabilirsiniz.";

    @Test
    public void contactUsShowsTheContactInformationAndTheContactPage() throws Exception {
        ContactUsActivity page = open(startMain(), "Bize Ulaşın", ContactUsActivity.class);
        waitFor(() -> screen(page).contains(CONTACT_TEXT));
        List<String> expected = new ArrayList<>(CONTACTS);
        expected.addAll(Arrays.asList("Bize Ulaşın", CONTACT_TEXT));
        assertEquals(expected, screen(page));
    }

    @Test
    public void aFailedContactPageLoadOffersARetryThatLoadsIt() throws Exception {
        MainActivity main = startMain();
        // The greedy regex keeps the digits between the last colon and the following slash, so a
        // base URL ending in ":41234/" yields 41234.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // Stopping the server before opening the page makes its first load fail.
        server.stop();
        ContactUsActivity page = open(main, "Bize Ulaşın", ContactUsActivity.class);
        waitFor(() -> screen(page).contains("Tekrar Dene"));
        List<String> expected = new ArrayList<>(CONTACTS);
        expected.addAll(Arrays.asList("İnternet bağlantınızı kontrol edip tekrar deneyin.", "Tekrar Dene"));
        assertEquals(expected, screen(page));

        // Restarting on the same port keeps the base URL that startServer stored valid for the
        // retry.
        server = ShopServer.start(port);
        page.findViewById(R.id.retry_button).performClick();
        waitFor(() -> screen(page).contains(CONTACT_TEXT));
        // subList(4, …) skips the four contact texts and checks only what the retry loaded.
        assertEquals(Arrays.asList("Bize Ulaşın", CONTACT_TEXT), screen(page).subList(4, screen(page).size()));
    }
}
