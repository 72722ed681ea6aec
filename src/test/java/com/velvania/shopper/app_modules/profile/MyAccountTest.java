/*
 * Robolectric tests of the My Account screen and the login activity, run against the stub shop
 * server. They cover which menu rows show when logged out and logged in, and what the country and
 * currency dialogs store in AppPreferences. They also cover login, registration, logout with a
 * retry, and the account details page with its error retry. Robolectric does not start
 * LoginActivity by itself. openLogin builds it from the intent that MainActivity tried to start,
 * and signIn fills the form and waits until the activity finishes or shows its message. Changing
 * the store.apiPassword system property makes the logout request fail, and setting it back lets
 * the retry succeed.
 */
package com.velvania.shopper.app_modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;
import com.velvania.shopper.app_modules.login_logout.LoginActivity;
import com.velvania.shopper.base.SharedViewModel;
import com.velvania.stubserver.ShopServer;

import java.net.URI;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// A tall phone, so the whole logged-in menu is laid out.
@Config(qualifiers = "+h1200dp")
public class MyAccountTest extends ShopTestBase {
    /**
     * The email every sign-in uses. Registering with it again hits the server's duplicate-account
     * case.
     */
    private static final String EMAIL = "ayse@velvania.example";

    @After
    public void resetLanguage() {
        // AppPreferences caches the language in the JVM beyond one test (ShopTestBase resets the session).
        AppPreferences.INSTANCE.setLanguage("tr");
    }

    private LoginActivity openLogin(MainActivity main) {
        main.findViewById(R.id.loginButton).performClick();
        // getNextStartedActivity yields the intent from the button. setup runs the activity
        // through create, start and resume, so its views exist before the form is filled.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void signIn(LoginActivity login, String email, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        // Hiding the message first lets the wait below tell a new result from a message left by an
        // earlier attempt, such as the wrong password tried just before the right one.
        login.findViewById(R.id.loginMessage).setVisibility(View.GONE);
        login.findViewById(R.id.loginSubmit).performClick();
        // Success finishes the activity and a failure shows the message, so either one ends the
        // wait.
        waitFor(() -> login.isFinishing() || login.findViewById(R.id.loginMessage).getVisibility() == View.VISIBLE);
    }

    private MainActivity startSignedIn() throws InterruptedException {
        MainActivity main = startMain();
        signIn(openLogin(main), EMAIL, "Gul2024!");
        // The account container turning visible shows that MainActivity has picked up the login
        // made in the finished LoginActivity.
        waitFor(() -> main.findViewById(R.id.accountContainer).getVisibility() == View.VISIBLE);
        return main;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void menuFollowsLoginStateAndShowsTheUnreadBadge() throws Exception {
        MainActivity main = startMain();
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.welcomeContainer).getVisibility());
        // The badge shows the size of the list put on the shared unread LiveData: two elements
        // give "2", with a dot text beside it.
        ViewModelProviders.of(main).get(SharedViewModel.class).getUnreadCount().setValue(Arrays.asList((Object) "a", "b"));
        waitFor(() -> texts(menu).contains("2"));
        // Logged out, the menu has four rows. The badge and the dot are texts inside the
        // notifications row.
        assertEquals(Arrays.asList("Mağazalarımız", "Bildirimler", "2", "●", "Bize Ulaşın", "Uygulama Hakkında"), texts(menu));

        signIn(openLogin(main), EMAIL, "Gul2024!");
        waitFor(() -> texts(menu).contains("Çıkış Yap"));
        assertEquals("Ayşe", text(main, R.id.userNameTextView));
        assertEquals(View.GONE, main.findViewById(R.id.welcomeContainer).getVisibility());
        // Logging in adds the orders, addresses, last-viewed, alarm and coupon rows, with logout
        // as the last row. The logout test relies on logout being the last child.
        assertEquals(Arrays.asList("Siparişlerim", "Adreslerim", "Son Gezdiğim Ürünler", "Mağazalarımız", "Bildirimler", "2", "●",
                "Fiyat Alarmlarım", "Stok Alarmlarım", "Hediye Çeklerim", "Bize Ulaşın", "Uygulama Hakkında", "Çıkış Yap"), texts(menu));
    }

    @Test
    public void countryChoiceFollowsItsDefaultsAndTheSameCurrencyChangesNothing() throws Exception {
        MainActivity main = startMain();
        SharedViewModel shared = ViewModelProviders.of(main).get(SharedViewModel.class);
        main.findViewById(R.id.countryButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists two countries, and item 1 is the second one.
        assertEquals(2, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(1);

        // Choosing a country also stores that country's default language and currency, here "en"
        // and "EUR", along with its geo code and name.
        assertEquals(Arrays.asList("DE", "Almanya", "en", "EUR"), Arrays.asList(AppPreferences.INSTANCE.getCountryGeoCode(),
                AppPreferences.INSTANCE.getCountryName(), AppPreferences.INSTANCE.getLanguage(), AppPreferences.INSTANCE.getCurrency()));
        assertEquals("🇩🇪Almanya", text(main, R.id.countryButton));
        // The shared view model's country value becomes the new geo code.
        assertEquals("DE", shared.getCountryChanged().getValue());
        // My Account is shown again from what is now stored: the country's language and currency, the menu in English.
        waitFor(() -> text(main, R.id.languageButton).equals("English"));
        assertEquals(Arrays.asList("English", "EUR"), Arrays.asList(text(main, R.id.languageButton), text(main, R.id.currencyButton)));
        assertTrue(texts(main.findViewById(R.id.recyclerView)).contains("Contact Us"));

        // Picking item 1 of the currency dialog, the currency that is already stored, leaves
        // currencyChanged null and the stored currency unchanged.
        main.findViewById(R.id.currencyButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(null, shared.getCurrencyChanged().getValue());
        assertEquals("EUR", AppPreferences.INSTANCE.getCurrency());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneStoresTheCustomer() throws Exception {
        LoginActivity login = openLogin(startMain());
        signIn(login, EMAIL, "yanlis");
        assertEquals("E-posta adresi veya şifre hatalı.", text(login, R.id.loginMessage));
        assertFalse(login.isFinishing());
        // After a failed login, no login method is stored and the token is empty.
        assertFalse(AppPreferences.INSTANCE.hasAnyLoginMethod());
        assertEquals("", AppPreferences.INSTANCE.getToken());

        signIn(login, EMAIL, "Gul2024!");
        assertTrue(login.isFinishing());
        assertEquals(Arrays.asList("5001", "Ayşe", EMAIL, "tok-5001"), Arrays.asList(AppPreferences.INSTANCE.getCustomerId(),
                AppPreferences.INSTANCE.getCustomerName(), AppPreferences.INSTANCE.getCustomerEmail(), AppPreferences.INSTANCE.getToken()));
        // getLoginEmail being true records that this login was made by email.
        assertEquals(true, AppPreferences.INSTANCE.getLoginEmail());
    }

    @Test
    public void registerWithTheStoresFields() throws Exception {
        LoginActivity login = openLogin(startMain());
        login.findViewById(R.id.registerOpen).performClick();
        waitFor(() -> login.findViewById(R.id.registerForm).getVisibility() == View.VISIBLE);
        LinearLayout fields = login.findViewById(R.id.registerFields);
        // The registration form holds five fields. Four are found by their tag and filled, and the
        // fifth is left as it is.
        assertEquals(5, fields.getChildCount());
        ((EditText) fields.findViewWithTag("Name")).setText("Can");
        ((EditText) fields.findViewWithTag("Surname")).setText("Demir");
        ((EditText) fields.findViewWithTag("Email")).setText(EMAIL);
        ((EditText) fields.findViewWithTag("Password")).setText("Deniz1!");
        login.findViewById(R.id.registerSubmit).performClick();
        // The first submit uses the existing email. The server refuses it, the message is shown
        // and the form stays open.
        waitFor(() -> login.findViewById(R.id.loginMessage).getVisibility() == View.VISIBLE);
        assertEquals("Bu e-posta adresiyle kayıtlı bir üyelik var.", text(login, R.id.loginMessage));

        ((EditText) fields.findViewWithTag("Email")).setText("can@velvania.example");
        login.findViewById(R.id.registerSubmit).performClick();
        // A successful registration hides the form, shows the success text and copies the new
        // email into the login field.
        waitFor(() -> login.findViewById(R.id.registerForm).getVisibility() == View.GONE);
        assertEquals("Üyeliğiniz oluşturuldu. Giriş yapabilirsiniz.", text(login, R.id.loginMessage));
        assertEquals("can@velvania.example", text(login, R.id.loginEmail));
    }

    @Test
    public void failedLogoutOffersRetryAndTheRetryLogsOut() throws Exception {
        MainActivity main = startSignedIn();
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // With this property value, the logout request fails. A dialog offers a retry and the
        // customer stays logged in.
        System.setProperty("store.apiPassword", "eski-sifre");
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Çıkış yapılamadı. Lütfen tekrar deneyin.", shadowOf(dialog).getMessage().toString());
        assertTrue(AppPreferences.INSTANCE.hasAnyLoginMethod());

        System.setProperty("store.apiPassword", "api-secret");
        // The positive button retries the logout after the property has been set back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !AppPreferences.INSTANCE.hasAnyLoginMethod());
        assertEquals(View.VISIBLE, main.findViewById(R.id.welcomeContainer).getVisibility());
        // After logout, the stored token is replaced by one starting with "api-" and the customer
        // id is emptied. The menu then shrinks back to its four logged-out rows.
        assertTrue(AppPreferences.INSTANCE.getToken().startsWith("api-"));
        assertEquals("", AppPreferences.INSTANCE.getCustomerId());
        assertEquals(4, menu.getChildCount());
    }

    @Test
    public void accountDetailsSavesEditsAndRecordsTheKvkkApproval() throws Exception {
        MainActivity main = startSignedIn();
        main.findViewById(R.id.accountContainer).performClick();
        // The null check is needed because the details fragment's views may not be attached yet.
        // The page counts as ready once the consent section is visible.
        waitFor(() -> main.findViewById(R.id.kvkkContainer) != null && main.findViewById(R.id.kvkkContainer).getVisibility() == View.VISIBLE);
        assertEquals("Ayşe", text(main, R.id.detailsName));
        assertEquals("KVKK Aydınlatma Metni", text(main, R.id.kvkkTitle));

        ((EditText) main.findViewById(R.id.detailsName)).setText("Ayşegül");
        // Saving shows the success message and updates both the stored customer name and the name
        // in the account header.
        main.findViewById(R.id.detailsSave).performClick();
        waitFor(() -> main.findViewById(R.id.detailsMessage).getVisibility() == View.VISIBLE);
        assertEquals("Bilgileriniz güncellendi.", text(main, R.id.detailsMessage));
        assertEquals("Ayşegül", AppPreferences.INSTANCE.getCustomerName());
        assertEquals("Ayşegül", text(main, R.id.userNameTextView));

        // Approving hides the consent section and replaces the details message with the approval
        // text.
        main.findViewById(R.id.kvkkApprove).performClick();
        waitFor(() -> main.findViewById(R.id.kvkkContainer).getVisibility() == View.GONE);
        assertEquals("KVKK onayınız kaydedildi.", text(main, R.id.detailsMessage));
    }

    @Test
    public void accountDetailsErrorOffersRetry() throws Exception {
        MainActivity main = startSignedIn();
        // The port is kept so the restarted server listens at the address the app already uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        main.findViewById(R.id.accountContainer).performClick();
        // With the server stopped, the details page shows its error container instead of the form.
        waitFor(() -> main.findViewById(R.id.errorContainer) != null && main.findViewById(R.id.errorContainer).getVisibility() == View.VISIBLE);

        server = ShopServer.start(port);
        main.findViewById(R.id.errorRetry).performClick();
        // A filled name field means the retried load succeeded against the restarted server.
        waitFor(() -> text(main, R.id.detailsName).length() > 0);
        assertEquals("Ayşe", text(main, R.id.detailsName));
        assertEquals(View.GONE, main.findViewById(R.id.errorContainer).getVisibility());
    }
}
