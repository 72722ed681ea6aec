package com.velvania.shopper.app_modules.link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.app_modules.product_detail.ProductDetailFragment;
import com.velvania.shopper.constants.PageSource;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.model.response.MobileLinkResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.webview.WebViewFragment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens links met inside the app: a product opens the product detail screen, any other page a
 * web page. A link whose target (type, id, title as the server names it) is not given is asked of
 * the store (mobile/link); one the store does not know opens as a web page.
 */
public class LinkNavigator {
    private final String tag = LinkNavigator.class.getSimpleName();
    private final FragmentActivity activity;

    public LinkNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With a type and typeId (a banner) the target is opened as given. Otherwise, with openExternally
     * the url goes to the system browser, else the store is asked what the url is. An empty url
     * without a type is ignored.
     */
    public void openLink(String url, PageSource source, boolean openExternally, String type, String typeId, String title) {
        Logger.INSTANCE.d(this.tag, "openLink url: " + url + ", source: " + source + ", type: " + type + ", id: " + typeId + ", title: " + title);
        // A given type and id skip both the url checks and the lookup, so a product opens even
        // with an empty url.
        if (type != null && typeId != null) {
            openTarget(url, source, type, typeId);
            return;
        }
        if (url == null || url.length() == 0) {
            return;
        }
        if (openExternally) {
            try {
                // If no installed app handles the url, the failure is only logged and nothing
                // opens.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger.INSTANCE.w(this.tag, "Bağlantıyı açacak uygulama bulunamadı: " + url);
            }
            return;
        }
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        params.put("url", url);
        ApiClient.INSTANCE.getService().getMobileLink(params).enqueue(new Callback<MobileLinkResponseItem>() {
            @Override
            public void onResponse(Call<MobileLinkResponseItem> call, Response<MobileLinkResponseItem> response) {
                MobileLinkResponseItem body = response.body();
                // Only the first item counts. An unsuccessful or empty answer leaves the target
                // null, so the url opens as a web page.
                TypeItem target = body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null
                        && !body.getData().isEmpty() ? body.getData().get(0) : null;
                openTarget(url, source, target != null ? target.getType() : null, target != null ? target.getType_id() : null);
            }

            @Override
            public void onFailure(Call<MobileLinkResponseItem> call, Throwable t) {
                Logger.INSTANCE.error(LinkNavigator.this.tag, t.getLocalizedMessage());
                // A failed lookup still opens the url, as a web page.
                openTarget(url, source, null, null);
            }
        });
    }

    /**
     * A product opens its detail screen; anything else opens url as a web page: a link met in a web
     * page loads in that page's WebView (so Back walks its history), other links in a new
     * WebViewFragment.
     */
    private void openTarget(String url, PageSource source, String type, String typeId) {
        FragmentManager manager = this.activity.getSupportFragmentManager();
        // The callback may arrive after the screen is finishing or has saved its state; nothing
        // opens then.
        if (this.activity.isFinishing() || manager.isStateSaved()) {
            return;
        }
        // A product needs its id. Without one, the link falls through to opening the url.
        if ("product".equals(type) && typeId != null) {
            ExtensionKt.addFragment(manager, ProductDetailFragment.Companion.newInstance(typeId), "ProductDetailFragment");
            return;
        }
        if (url == null || url.length() == 0) {
            return;
        }
        // The fragment on top of the content container decides whether the url can load in place.
        Fragment current = manager.findFragmentById(android.R.id.content);
        if (source == PageSource.WebView && current instanceof WebViewFragment) {
            ((WebViewFragment) current).loadUrl(url);
            return;
        }
        WebViewFragment fragment = WebViewFragment.Companion.newInstance(url);
        ExtensionKt.addFragment(manager, fragment, "WebViewFragment");
    }

    /**
     * Default-argument helper in the shape Kotlin generates: bit 2 of mask selects the default for
     * openExternally (false), bits 3 to 5 those of type, typeId and title (null).
     */
    public static void openLink$default(LinkNavigator navigator, String url, PageSource source, boolean openExternally, String type, String typeId, String title, int mask, Object marker) {
        // url and source have no defaults, so bits 0 and 1 are never read. For example, mask 56 (8
        // + 16 + 32) keeps openExternally and nulls type, typeId and title.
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
