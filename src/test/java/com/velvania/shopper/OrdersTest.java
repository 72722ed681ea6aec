/*
 * Robolectric tests of My Orders and the return screen, run against the stub ShopServer.
 * openOrders logs customer 5001 in, sets whether the store takes returns, taps the menu entry and
 * waits for the two orders. openReturn taps the first order's return button, and sendReturn fills
 * in and sends one return row. The failure tests stop the server and start a new one on the same
 * port. Every asynchronous result is awaited through waitFor before it is asserted.
 */
package com.velvania.shopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.app_modules.order.NewGetOrderActivity;
import com.velvania.shopper.app_modules.order.OrderReturnActivity;
import com.velvania.stubserver.ShopServer;

import java.net.URI;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrdersTest extends ShopTestBase {

    @Test
    public void myOrdersListsTheOrdersAndATapOpensTheOrderPage() throws Exception {
        NewGetOrderActivity orders = openOrders(true);
        RecyclerView list = orders.findViewById(R.id.order_list);
        // The store allows returns for 14 days: the 3-day-old order offers one, the 40-day-old one not.
        assertEquals(Arrays.asList("VLV-9001", "Teslim Edildi", daysAgo(3), "389,30 TL", "İade Talebi",
                "VLV-9002", "Teslim Edildi", daysAgo(40), "399,00 TL"), texts(list));

        // Tapping a row opens the order page in a WebViewFragment. The expected address has the
        // token after '?' and the customer id after '&', the order in which urlWithUserLoginSafety
        // adds them.
        list.getChildAt(0).performClick();
        waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("WebViewFragment") != null);
        WebView web = orders.getSupportFragmentManager().findFragmentByTag("WebViewFragment").getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "order/detail/9001?token=tok-5001&customer_id=5001", url);
    }

    @Test
    public void noOrderOffersAReturnWhenTheStoreTakesNoReturns() throws Exception {
        NewGetOrderActivity orders = openOrders(false);
        List<String> shown = texts(orders.findViewById(R.id.order_list));
        // The list is the failure message, so a wrong result shows what was on screen.
        assertTrue(shown.toString(), shown.contains("VLV-9001") && !shown.contains("İade Talebi"));
    }

    @Test
    public void aReturnPastTheReturnableCountIsRefusedAndOneWithinItIsTaken() throws Exception {
        OrderReturnActivity screen = openReturn(openOrders(true));
        assertEquals(Arrays.asList("Velvet Mat Ruj (iade edilebilir: 2)", "1", "Nemlendirici Yüz Kremi (iade edilebilir: 1)", "1"),
                texts(screen.findViewById(R.id.order_return_products)));

        // Asking for 3 when only 2 are returnable is refused on the screen. The cargo form stays
        // hidden because no return was taken.
        sendReturn(screen, 0, "3");
        assertEquals("Velvet Mat Ruj için en fazla 2 adet iade edilebilir.", message(screen, R.id.order_return_message));
        assertEquals(View.GONE, screen.findViewById(R.id.order_cargo).getVisibility());

        sendReturn(screen, 0, "2");
        assertEquals("İade talebiniz alındı.", message(screen, R.id.order_return_message));
        // The next return information holds the taken return.
        waitFor(() -> texts(screen.findViewById(R.id.order_return_products)).contains("Velvet Mat Ruj (iade edilebilir: 0)"));
        // Once the count is used up, the product's checkbox is disabled so it can't be picked
        // again, and the cargo form appears for the taken return.
        LinearLayout products = screen.findViewById(R.id.order_return_products);
        assertFalse(products.getChildAt(0).findViewById(R.id.order_return_product).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_cargo).getVisibility());
    }

    @Test
    public void aFailedCallOffersARetryThatRepeatsIt() throws Exception {
        NewGetOrderActivity orders = openOrders(true);
        // The port is kept so that the restarted server answers at the address the app already
        // uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        OrderReturnActivity screen = openReturn(orders);
        View error = screen.findViewById(R.id.order_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A failed load leaves no product rows, only the error view.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.order_return_products)).getChildCount());

        server = ShopServer.start(port);
        screen.findViewById(R.id.order_retry).performClick();
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.order_return_products)).getChildCount() == 2);
        assertEquals(View.GONE, error.getVisibility());

        // With the server stopped the send fails. The retry after the restart must repeat the
        // send, not the load, because the success message only follows a taken return.
        server.stop();
        sendReturn(screen, 1, "1");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = ShopServer.start(port);
        screen.findViewById(R.id.order_retry).performClick();
        assertEquals("İade talebiniz alındı.", message(screen, R.id.order_return_message));
    }

    @Test
    public void cargoInformationIsSentForATakenReturn() throws Exception {
        NewGetOrderActivity orders = openOrders(true);
        OrderReturnActivity screen = openReturn(orders);
        sendReturn(screen, 1, "1");
        waitFor(() -> screen.findViewById(R.id.order_cargo).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.order_cargo_company)).setText("Yurtiçi Kargo");
        ((EditText) screen.findViewById(R.id.order_cargo_tracking)).setText("YK123456");
        screen.findViewById(R.id.order_cargo_send).performClick();
        assertEquals("Kargo bilgileriniz kaydedildi.", message(screen, R.id.order_cargo_message));
    }

    /** Logs customer 5001 in and opens My Orders. */
    private NewGetOrderActivity openOrders(boolean storeTakesReturns) throws Exception {
        // The store's return setting is set before My Orders opens. The loop taps the menu row
        // whose texts include 'Siparişlerim'.
        logInCustomer();
        MainActivity main = startMain();
        AppPreferences.INSTANCE.setOrderCanReturn(storeTakesReturns);
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Siparişlerim")) {
                menu.getChildAt(i).performClick();
            }
        }
        NewGetOrderActivity orders = started(main, NewGetOrderActivity.class);
        // Two rows mean both stub orders are bound.
        waitFor(() -> ((RecyclerView) orders.findViewById(R.id.order_list)).getChildCount() == 2);
        return orders;
    }

    private OrderReturnActivity openReturn(NewGetOrderActivity orders) throws Exception {
        RecyclerView list = orders.findViewById(R.id.order_list);
        list.getChildAt(0).findViewById(R.id.order_return).performClick();
        OrderReturnActivity screen = started(orders, OrderReturnActivity.class);
        // Either outcome ends the wait, so the failure test also gets its screen back.
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.order_return_products)).getChildCount() == 2
                || screen.findViewById(R.id.order_error).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Returns COUNT of the product in row ROW for the reason "Beğenmedim", with a note. */
    private static void sendReturn(OrderReturnActivity screen, int row, String count) {
        View product = ((LinearLayout) screen.findViewById(R.id.order_return_products)).getChildAt(row);
        // performClick toggles the checkbox, so it is clicked only when unchecked. This keeps it
        // checked when a second send uses the same row.
        if (!((android.widget.CheckBox) product.findViewById(R.id.order_return_product)).isChecked()) {
            product.findViewById(R.id.order_return_product).performClick();
        }
        ((EditText) product.findViewById(R.id.order_return_count)).setText(count);
        ((Spinner) screen.findViewById(R.id.order_return_reason)).setSelection(1);
        ((EditText) screen.findViewById(R.id.order_return_note)).setText("Rengi uymadı");
        ((TextView) screen.findViewById(R.id.order_return_message)).setText("");
        // The message view was cleared just before, so message() waits for the reply to this send
        // rather than reading the previous text.
        screen.findViewById(R.id.order_return_send).performClick();
    }

    private static String message(Activity screen, int id) throws InterruptedException {
        TextView view = screen.findViewById(id);
        waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Builds the activity that the Intent from 'from' started and runs it through setup.
        // getNextStartedActivity consumes that Intent, so each call takes the next one.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String daysAgo(int days) {
        // Dates are computed from today in the list's dd.MM.yyyy form, so the 3-day and 40-day
        // ages hold on any run date.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }
}
