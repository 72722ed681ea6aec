/*
 * Robolectric tests for the logged-in customer's coupon page, run against the stub server from
 * ShopTestBase. Each test starts the main activity and opens the coupons through the account
 * menu's row. It then reads what the laid-out page shows. openCoupons waits for the fragment to
 * attach and then for a finished load, either rows or the error text. layout forces a full measure
 * and layout pass before reading the texts, because a RecyclerView adds its children only while it
 * is laid out.
 */
package com.velvania.shopper.app_modules.coupon;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CouponListTest extends ShopTestBase {

    /**
     * The coupon row appears in the account menu only for a logged-in customer, so the session
     * must be set before any test starts the activity.
     */
    @Before
    public void logIn() {
        logInCustomer();
    }

    /** Opens the gift vouchers from My Account and waits for the load to end. */
    private static View openCoupons(MainActivity main) throws InterruptedException {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // Every attached menu child is checked, and each row whose texts include the coupon title
        // is clicked. A row that is not laid out is not a child and cannot be found.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Hediye Çeklerim")) {
                menu.getChildAt(i).performClick();
            }
        }
        // The click commits the fragment asynchronously, so the lookup by tag must first wait for
        // it to appear before its view can be read.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CouponListFragment") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("CouponListFragment").getView();
        // The title alone gives one text, so a second text means rows or the error message are
        // bound. For example, a failed load gives the title plus the message: two entries.
        waitFor(() -> layout(main, page).size() > 1);
        return page;
    }

    /**
     * The decor view is measured exactly at 1080 by 1920 pixels and laid out at that size, so the
     * list binds as many rows as fit before texts reads them. The waitFor above repeats this on
     * every poll.
     */
    private static List<String> layout(MainActivity main, View page) {
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(page);
    }

    @Test
    public void listsTheCustomersUsedAndUnusedCouponsOfBothDiscountTypes() throws Exception {
        MainActivity main = startMain();
        View page = openCoupons(main);
        // An amount coupon (type "1") shows the response's currency, the other a percent; dates
        // lose their seconds.
        assertEquals(Arrays.asList("Hediye Çeklerim",
                "50,00 TL", "Kullanılmadı", "HOSGELDIN50", "Alt Limit:", "250,00 TL", "Başlangıç:", "2026-12-01 00:00",
                "Bitiş:", "2026-12-31 23:59", "Kodu Kopyala",
                "% 10,00", "Kullanıldı", "YILBASI10", "Alt Limit:", "500,00 TL", "Başlangıç:", "2026-11-15 09:30",
                "Bitiş:", "2027-01-15 23:59", "Kodu Kopyala"), layout(main, page));
        // Rows follow the order asserted above: the first row's status text is drawn in red, the
        // second's in green.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(main.getColor(R.color.md_red_600), ((TextView) list.getChildAt(0).findViewById(R.id.usedText)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.md_green_600), ((TextView) list.getChildAt(1).findViewById(R.id.usedText)).getCurrentTextColor());
    }

    @Test
    public void theCopyButtonPutsTheCodeOnTheClipboardThenRestoresItself() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = openCoupons(main).findViewById(R.id.recyclerView);
        TextView copy = list.getChildAt(1).findViewById(R.id.copyButton);
        // The copy button is on the second row, so the expected clipboard text is that row's code.
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YILBASI10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Kopyalandı", copy.getText().toString());
        // Advancing the main looper's clock by 1500 ms runs the delayed task that puts the
        // button's label back. Before that, the label is the confirmation text.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Kodu Kopyala", copy.getText().toString());
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        MainActivity main = startMain();
        // With the server stopped before the page opens, the load fails and the page holds only
        // the title and the connection message.
        server.stop();
        assertEquals(Arrays.asList("Hediye Çeklerim", "İnternet bağlantınızı kontrol edip tekrar deneyin."),
                layout(main, openCoupons(main)));
    }
}
