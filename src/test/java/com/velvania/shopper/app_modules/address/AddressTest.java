/*
 * Drives the address book through MainActivity against the local shop server: each test opens the
 * book from the My Account menu, then reads rows and form fields through the fragments it finds by
 * tag, and acts by clicking views and dialog items. Every helper goes through the `main` field
 * that openBook sets, so openBook must run before any other helper. Form fields are found by their
 * shown title, so the order fieldTitles reads decides which EditText field() returns. Lists,
 * picker levels and saves answer asynchronously, so each of these steps waits through waitFor
 * before it checks anything.
 */
package com.velvania.shopper.app_modules.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.MainActivity;
import com.velvania.shopper.ShopTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ShopTestBase {
    private static final String LIST = "NewAddressListFragment";
    private static final String FORM = "AddressDetailFragment";
    private MainActivity main;

    @Before
    public void logIn() {
        logInCustomer();
        ApiParams.RequestParams.setAddressFieldsLoaded(false);
    }

    @Test
    public void theBookListsOnlyActiveAddressesAndAnAddedOneIsListedWithWhatWasPicked() throws Exception {
        openBook();
        // 703 ("Eski İş") is inactive; 702 has no title, so its name is the only line.
        assertEquals(Arrays.asList(Arrays.asList("Ev", "Ayşe Yılmaz"), Arrays.asList("Ayşe Yılmaz")), rows());

        // The add button opens an empty form; form() then waits until the form has built its field
        // rows.
        screen(LIST).findViewById(R.id.address_add).performClick();
        View form = form();
        assertEquals("Yeni Adres Ekle", ((TextView) form.findViewById(R.id.screen_title)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.address_delete).getVisibility());
        // Only the fields the store shows on mobile (no e-mail, company or tax fields), with its titles.
        assertEquals(Arrays.asList("Adres Başlığı", "Ad Soyad", "Cep Telefonu", "Ülke", "İl", "İlçe", "Mahalle", "Adres",
                "Posta Kodu"), fieldTitles());
        // The mobile given here has 11 characters, over the server's 10-character minimum that the
        // third test relies on.
        fill("Yazlık", "05329876543");
        pick("Ülke", "Türkiye");
        pick("İl", "İzmir");
        pick("İlçe", "Konak");
        pick("Mahalle", "Alsancak");
        // The book had 2 rows, so a successful add leaves 3; save waits for the form to close and
        // the reloaded list to show them.
        save(3);
        assertEquals("Adresiniz kaydedildi.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Yazlık", "Ayşe Yılmaz"), rows().get(2));

        // Reopening the new row checks that the picked levels were stored, not just shown.
        openRow(2);
        assertEquals(Arrays.asList("Türkiye", "İzmir", "Konak", "Alsancak", "Kordon Boyu No: 8"),
                Arrays.asList(value("Ülke"), value("İl"), value("İlçe"), value("Mahalle"), value("Adres")));
    }

    @Test
    public void editingSavesTheChangesAPickEmptiesTheLevelsBelowAndDeleteRemovesTheAddress() throws Exception {
        openBook();
        openRow(0);
        assertEquals("Adresi Düzenle", ((TextView) screen(FORM).findViewById(R.id.screen_title)).getText().toString());
        assertEquals(Arrays.asList("Ev", "İstanbul", "Kadıköy", "Moda"),
                Arrays.asList(value("Adres Başlığı"), value("İl"), value("İlçe"), value("Mahalle")));

        // Picking a new city must clear the town and district below it, since those belong to the
        // old city.
        pick("İl", "Ankara");
        assertEquals(Arrays.asList("", ""), Arrays.asList(value("İlçe"), value("Mahalle")));
        // The town list is now Ankara's.
        assertEquals(Arrays.asList("Çankaya", "Keçiören"), pick("İlçe", "Keçiören"));
        pick("Mahalle", "Etlik");
        field("Adres Başlığı").setText("Ev (Ankara)");
        // An edit keeps the row count at 2, and the edited row stays at index 0.
        save(2);
        assertEquals(Arrays.asList("Ev (Ankara)", "Ayşe Yılmaz"), rows().get(0));

        openRow(0);
        assertEquals(Arrays.asList("Ankara", "Keçiören", "Etlik"), Arrays.asList(value("İl"), value("İlçe"), value("Mahalle")));
        assertEquals(View.VISIBLE, screen(FORM).findViewById(R.id.address_delete).getVisibility());
        screen(FORM).findViewById(R.id.address_delete).performClick();
        // Delete asks for confirmation first; only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        closed(1);
        assertEquals("Adresiniz silindi.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Arrays.asList("Ayşe Yılmaz")), rows());
    }

    @Test
    public void aMissingPreviousPickAMissingRequiredFieldAndARefusedSaveShowTheirMessageAndKeepTheForm() throws Exception {
        openBook();
        screen(LIST).findViewById(R.id.address_add).performClick();
        form();
        // With no country picked, tapping the city field shows this toast instead of a dialog.
        field("İl").performClick();
        assertEquals("Önce bir önceki seçimi yapın.", ShadowToast.getTextOfLatestToast());

        // Asserted without waiting, so the empty-title message appears at once, before any answer
        // from the server.
        screen(FORM).findViewById(R.id.address_save).performClick();
        assertEquals("Adres Başlığı alanı zorunludur.", ShadowToast.getTextOfLatestToast());

        // The server's own rule: the mobile number is at least 10 characters long.
        fill("Yazlık", "0532");
        pick("Ülke", "Türkiye");
        pick("İl", "İzmir");
        pick("İlçe", "Konak");
        screen(FORM).findViewById(R.id.address_save).performClick();
        // waitFor returns quietly after about 5 s, so the assertion below is what fails if the
        // toast never comes.
        waitFor(() -> "Cep Telefonu en az 10 karakter olmalıdır.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cep Telefonu en az 10 karakter olmalıdır.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Yazlık", "0532", "Konak"), Arrays.asList(value("Adres Başlığı"), value("Cep Telefonu"), value("İlçe")));
        // The refused save added nothing: the book under the form still has its 2 rows.
        assertEquals(2, rows().size());

        // A session the server no longer knows gets its message instead of the book.
        AppPreferences.INSTANCE.setToken("expired");
        // Starts a new MainActivity and reassigns `main`, so every later lookup uses this
        // activity's fragments.
        openBook();
        assertEquals(Arrays.asList("Adreslerim", "Adreslerinizi görmek için giriş yapın.", "Yeni Adres Ekle"), texts(screen(LIST)));
    }

    /**
     * Clicks every menu row whose texts include the title; the wait accepts either rows or a
     * visible message, which covers the refused-session case with an empty list.
     */
    private void openBook() throws Exception {
        main = startMain();
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Adreslerim")) {
                menu.getChildAt(i).performClick();
            }
        }
        waitFor(() -> screen(LIST) != null
                && (list().getChildCount() > 0 || screen(LIST).findViewById(R.id.screen_message).getVisibility() == View.VISIBLE));
    }

    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Null until the fragment is added, so waits can poll before the screen exists.
     */
    private View screen(String tag) {
        Fragment fragment = fragment(tag);
        return fragment == null ? null : fragment.getView();
    }

    private RecyclerView list() {
        return screen(LIST).findViewById(R.id.recyclerView);
    }

    /**
     * One list of texts per laid-out child of the RecyclerView, in child order.
     */
    private List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            rows.add(texts(list().getChildAt(i)));
        }
        return rows;
    }

    private void openRow(int position) throws Exception {
        list().getChildAt(position).performClick();
        form();
    }

    /** Waits for the form's fields. */
    private View form() throws Exception {
        waitFor(() -> screen(FORM) != null && ((ViewGroup) screen(FORM).findViewById(R.id.address_form)).getChildCount() > 0);
        return screen(FORM);
    }

    private List<String> fieldTitles() {
        ViewGroup form = screen(FORM).findViewById(R.id.address_form);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            titles.add(((TextView) form.getChildAt(i).findViewById(R.id.address_field_title)).getText().toString());
        }
        return titles;
    }

    /**
     * An unknown title gives index -1; getChildAt then returns null and the lookup throws.
     */
    private EditText field(String title) {
        ViewGroup form = screen(FORM).findViewById(R.id.address_form);
        return form.getChildAt(fieldTitles().indexOf(title)).findViewById(R.id.address_field_value);
    }

    private String value(String title) {
        return field(title).getText().toString();
    }

    /**
     * Name and street are fixed; only the title and mobile vary per test.
     */
    private void fill(String title, String mobile) {
        field("Adres Başlığı").setText(title);
        field("Ad Soyad").setText("Ayşe Yılmaz");
        field("Cep Telefonu").setText(mobile);
        field("Adres").setText("Kordon Boyu No: 8");
    }

    /** Waits for the level's list, taps the field and picks the item; returns the items offered. */
    private List<CharSequence> pick(String title, String item) throws Exception {
        // The fragment-scoped provider hands back the fragment's own view model, so its LiveData
        // is what the dialog lists. Any title other than the first three maps to districts.
        AddressDetailViewModel model = ViewModelProviders.of(fragment(FORM)).get(AddressDetailViewModel.class);
        LiveData<?> level = title.equals("Ülke") ? model.getCountries() : title.equals("İl") ? model.getCities()
                : title.equals("İlçe") ? model.getTowns() : model.getDistricts();
        // The dialog's items come from this level, so tapping before it has a value would offer
        // nothing.
        waitFor(() -> level.getValue() != null);
        field(title).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<CharSequence> items = Arrays.asList(dialog.getItems());
        // clickOnItem gets -1 if the item is not offered, and the next assertion then fails.
        dialog.clickOnItem(items.indexOf(item));
        assertEquals(item, value(title));
        return items;
    }

    private void save(int rows) throws Exception {
        screen(FORM).findViewById(R.id.address_save).performClick();
        closed(rows);
    }

    /** Waits until the form is closed and the reloaded book has the rows. */
    private void closed(int rows) throws Exception {
        // The form fragment must be gone and the list reloaded to the given count; the assert
        // below reports a timeout that waitFor itself does not.
        waitFor(() -> fragment(FORM) == null && list().getChildCount() == rows);
        assertEquals(rows, list().getChildCount());
    }
}
