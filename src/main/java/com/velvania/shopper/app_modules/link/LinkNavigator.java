package com.velvania.shopper.app_modules.link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.velvania.shopper.constants.PageSource;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.webview.WebViewFragment;

/**
 * Opens links met inside the app. The link's target (type, id, title as the server names it) is
 * carried along for the later mobile/link resolution; for now an in-app link opens as a web page.
 */
public class LinkNavigator {
    private final String tag = LinkNavigator.class.getSimpleName();
    private final FragmentActivity activity;

    public LinkNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    /**
     * With openExternally the url goes to the system browser; otherwise a WebViewFragment for it is
     * added on the activity's fragment manager. An empty url is ignored.
     */
    public void openLink(String url, PageSource source, boolean openExternally, String type, String typeId, String title) {
        Logger.INSTANCE.d(this.tag, "openLink url: " + url + ", source: " + source + ", type: " + type + ", id: " + typeId + ", title: " + title);
        if (url == null || url.length() == 0) {
            return;
        }
        if (openExternally) {
            try {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger.INSTANCE.c(this.tag, "Bağlantıyı açacak uygulama bulunamadı: " + url);
            }
            return;
        }
        WebViewFragment fragment = WebViewFragment.Companion.newInstance(url);
        ExtensionKt.addFragment(this.activity.getSupportFragmentManager(), fragment, "WebViewFragment");
    }

    /**
     * Default-argument helper in the shape Kotlin generates: bit 2 of mask selects the default for
     * openExternally (false), bits 3 to 5 those of type, typeId and title (null).
     */
    public static void openLink$default(LinkNavigator navigator, String url, PageSource source, boolean openExternally, String type, String typeId, String title, int mask, Object marker) {
        if ((mask & 4) != 0) {
            openExternally = false;
        }
        if ((mask & 8) != 0) {
            type = null;
        }
        if ((mask & 16) != 0) {
            typeId = null;
        }
        if ((mask & 32) != 0) {
            title = null;
        }
        navigator.openLink(url, source, openExternally, type, typeId, title);
    }
}
