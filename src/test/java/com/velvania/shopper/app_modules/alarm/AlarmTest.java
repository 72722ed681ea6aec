/*
 * Checks the price and stock alarm screens opened from My Account against the shop server's seed
 * data, and also checks the stock alarm presenter on its own. open clicks the menu row, takes the
 * intent MainActivity started, builds that activity with Robolectric and waits until its loading
 * view is gone. Rows and their texts are then read from the alarm list. The last test uses a
 * recording view instead of an activity, so it sees the presenter's callbacks directly.
 */
package com.velvania.shopper.app_modules.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;
import com.velvania.shopper.model.data.AddAlarmData;
import com.velvania.shopper.util.Toolkt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AlarmTest extends ShopTestBase {

    /**
     * The alarm requests need the logged-in customer's token.
     */
    @Before
    public void logIn() {
        logInCustomer();
    }

    @Test
    public void myAccountListsTheCustomersCurrentPriceAlarmsNewestFirst() throws Exception {
        Activity screen = open(startMain(), "Fiyat Alarmlarım", PriceAlarmListActivity.class);

        // The expired alarm and another customer's alarm are not listed; 102's price gets "+ KDV"
        // (display_vat 0), 101's price has VAT added (149,90 + %20) and shows the alarm's variant.
        assertEquals(2, rows(screen).size());
        // The seed stores the alarm date in seconds; multiplying by 1000 gives the milliseconds
        // the app's shared formatter expects.
        assertEquals(Arrays.asList("Nemlendirici Yüz Kremi", "89,50 TRY + KDV", Toolkt.INSTANCE.getSdf().format(1765000000L * 1000)),
                texts(rows(screen).get(0)).subList(0, 3));
        assertEquals(Arrays.asList("Velvet Mat Ruj", "02 Kiraz", "179,88 TRY"), texts(rows(screen).get(1)).subList(0, 3));
    }

    @Test
    public void stockAlarmListHidesAnOutOfStockPriceAndSaysWhenTheLastAlarmIsDeleted() throws Exception {
        Activity screen = open(startMain(), "Stok Alarmlarım", StockAlarmListActivity.class);
        View row = rows(screen).get(0);
        assertEquals("Gül Parfüm 50 ml", texts(row).get(0));
        // An out-of-stock product's price view is hidden, not just emptied.
        assertEquals(View.GONE, row.findViewById(R.id.priceText).getVisibility());

        row.findViewById(R.id.deleteImage).performClick();
        waitForList(screen);

        assertEquals(0, rows(screen).size());
        // With no rows left, the content area shows only the empty message.
        assertEquals(Arrays.asList("Henüz kurduğunuz bir alarm yok."), texts(screen.findViewById(R.id.base_content)));
    }

    @Test
    public void failedAnswersShowTheServersMessage() throws Exception {
        MainActivity main = startMain();
        // Both screens come from the same MainActivity and load the same two alarms before either
        // deletes one.
        Activity first = open(main, "Fiyat Alarmlarım", PriceAlarmListActivity.class);
        Activity stale = open(main, "Fiyat Alarmlarım", PriceAlarmListActivity.class);

        // Rows are newest first, so this deletes the face cream alarm and leaves the lipstick one.
        rows(first).get(0).findViewById(R.id.deleteImage).performClick();
        waitForList(first);
        assertEquals("Velvet Mat Ruj", texts(rows(first).get(0)).get(0));
        assertEquals(1, rows(first).size());

        // The same alarm deleted again from a screen opened before: the server no longer has it.
        rows(stale).get(0).findViewById(R.id.deleteImage).performClick();
        waitForList(stale);
        assertEquals("Alarm bulunamadı.", ShadowToast.getTextOfLatestToast());
        // A refused delete leaves the stale screen's list as it was.
        assertEquals(2, rows(stale).size());

        // A session the server no longer knows gets its message instead of the list.
        AppPreferences.INSTANCE.setToken("expired");
        Activity refused = open(main, "Fiyat Alarmlarım", PriceAlarmListActivity.class);
        assertEquals(Arrays.asList("Bu işlem için giriş yapmalısınız."), texts(refused.findViewById(R.id.base_content)));
    }

    @Test
    public void anAlarmTheServerRefusesShowsItsMessage() throws Exception {
        ViewRecorder stock = new ViewRecorder();
        // Product 999 has no seed entry, so the server refuses the alarm.
        new StockAlarmPresenter(stock).addStockAlarm(new AddAlarmData("999", null));
        // Waits for exactly one callback; a second event would make the list assertion fail.
        waitFor(() -> stock.events.size() == 1);
        assertEquals(Arrays.asList("error: Ürün bulunamadı."), stock.events);
    }

    /** Taps the My Account row with this title and starts the screen it asks for. */
    private <T extends Activity> T open(MainActivity main, String title, Class<T> screenClass) throws Exception {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(title)) {
                menu.getChildAt(i).performClick();
            }
        }
        // Robolectric removes the intent it returns here, so each open call takes the activity
        // started by its own click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        waitForList(screen);
        return screen;
    }

    private void waitForList(Activity screen) throws Exception {
        // The loading view going back to GONE is the sign that an answer has been shown.
        waitFor(() -> screen.findViewById(R.id.base_loading).getVisibility() == View.GONE);
    }

    private static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.alarmList);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Records what the presenter shows; its answer arrives on the network thread. */
    private static final class ViewRecorder implements StockAlarmView {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override public void showSuccess(String msg) { events.add("success: " + msg); }
        @Override public void showError(String msg) { events.add("error: " + msg); }
    }
}
