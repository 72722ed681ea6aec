/*
 * Shows a web page inside a fragment and sends every navigation the page starts somewhere else.
 * The address comes from the "url" argument set by Factory.newInstance, or from a built-in
 * fallback, and passes through urlWithUserLoginSafety before setupWebView loads it with JavaScript
 * and a wide viewport turned on. Progress reported by the chrome client drives a progress bar in
 * an overlay that hides when the page reaches 100. UrlInterceptClient opens PDFs through Toolkt
 * and hands every other link to the LinkNavigator. Back presses first step back through the
 * WebView's history while this fragment is the topmost one with a view.
 */
package com.velvania.shopper.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.app_modules.link.LinkNavigator;
import com.velvania.shopper.constants.PageSource;
import com.velvania.shopper.databinding.FragmentWebviewBinding;
import com.velvania.shopper.base.BaseFragment;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Toolkt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebViewFragment extends BaseFragment {
    /**
     * Single shared factory instance; the public constructor taking a DefaultConstructorMarker
     * only forwards to the private one.
     */
    public static final Factory Companion = new Factory(null);
    private String logTag = WebViewFragment.class.getSimpleName();

    /**
     * Set in onCreateView; any read before that goes through checks that throw
     * UninitializedPropertyAccessException.
     */
    private FragmentWebviewBinding binding;
    /**
     * Address chosen on creation and loaded once; later loadUrl calls do not change it.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back first walks the WebView history while no other screen is over the page; at its start
        // (or under another screen) the callback disables itself before re-dispatching, otherwise it
        // would catch the same back press again and loop, and is enabled again while the page stays.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                // With history A -> B, the first back press shows A again; the next one finds
                // canGoBack false and is passed on to the activity.
                if (WebViewFragment.this.isOnTop() && WebViewFragment.getBinding(WebViewFragment.this).webView.canGoBack()) {
                    WebViewFragment.getBinding(WebViewFragment.this).webView.goBack();
                    return;
                }
                setEnabled(false);
                requireActivity().onBackPressed();
                setEnabled(isAdded());
            }
        };
        ComponentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        // Registered with this fragment as lifecycle owner, so the dispatcher consults the
        // callback only while the fragment is at least started and drops it when the fragment is
        // destroyed.
        dispatcher.addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated before the address is resolved because setupWebView needs the binding; the root
        // is not attached to container here but handed to the base class's createView.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_webview, container, false);
        Bundle arguments = getArguments();
        String urlArgument = arguments != null ? arguments.getString("url") : null;
        // Without a "url" argument, the fallback is the part of the built-in string before
        // "/rest1", or the whole string when it lacks that marker.
        this.url = urlArgument != null ? urlArgument : StringsKt.substringBefore("zT3n0/QZ645Js9ykqKboPPKXWo7+xuGjwWRESs/azVzQXFZUX9fRc4eTWCJIOfI7", "/rest1", "zT3n0/QZ645Js9ykqKboPPKXWo7+xuGjwWRESs/azVzQXFZUX9fRc4eTWCJIOfI7");
        // Both the argument and the fallback go through urlWithUserLoginSafety, so the address
        // that is logged and loaded is the adjusted one.
        this.url = this.url != null ? ExtensionKt.urlWithUserLoginSafety(this.url) : null;
        Logger.INSTANCE.d(this.logTag, "url : " + this.url);
        setupWebView();
        FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return createView(root);
    }

    private final void setupWebView() {
        FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
        // A max of 100 matches the 0 to 100 scale that WebChromeClient reports in
        // onProgressChanged.
        progressBar.setMax(100);
        WebView webView = binding.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webView");
        // The intercepting client is set before the first load, so every navigation the page
        // itself starts goes to UrlInterceptClient.
        webView.setWebViewClient(new UrlInterceptClient());
        webView.setFocusableInTouchMode(true);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        }
        webView.setWebChromeClient(new WebChromeClient());
        Logger.INSTANCE.d(this.logTag, "webview açılan url -> " + this.url);
        webView.setWebChromeClient(new WebChromeClient() {

            // Each update shows the overlay and moves the bar, and only the value 100 hides it;
            // e.g. reports of 30 and 70 keep it visible, and 100 hides it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                FrameLayout frameLayout = WebViewFragment.getBinding(WebViewFragment.this).frameLayout;
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "binding.frameLayout");
                frameLayout.setVisibility(View.VISIBLE);
                ProgressBar progressBar = WebViewFragment.getBinding(WebViewFragment.this).progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    frameLayout.setVisibility(View.GONE);
                    Logger.INSTANCE.d(WebViewFragment.getLogTag(WebViewFragment.this), "Sayfa %100 yüklendi.");
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Calls to loadUrl do not pass through shouldOverrideUrlLoading, so this first page loads
        // in the WebView while links inside it are intercepted.
        webView.loadUrl(this.url);
        // Resets the bar for the load just started; the chrome client moves it forward from here.
        progressBar.setProgress(0);
    }

    /**
     * Forwards the fragment's resume, and below its pause, to the WebView so the page's processing
     * follows the screen; both need the view to have been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentWebviewBinding binding = this.binding;
        if (binding != null) {
            binding.webView.onResume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentWebviewBinding binding = this.binding;
        if (binding != null) {
            binding.webView.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void loadUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        FragmentWebviewBinding binding = this.binding;
        if (binding != null) {
            binding.webView.loadUrl(url);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public static final class Factory {
        private Factory() {

        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the address under the "url" key that onCreateView reads, so the fragment starts
         * with that page instead of the fallback.
         */
        public final WebViewFragment newInstance(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            WebViewFragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Accessor that the callbacks use to reach the binding; it throws if called before
     * onCreateView has set it.
     */
    public static final FragmentWebviewBinding getBinding(WebViewFragment fragment) {
        FragmentWebviewBinding fragmentWebviewBinding = fragment.binding;
        if (fragmentWebviewBinding != null) {
            return fragmentWebviewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final class UrlInterceptClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never navigates by itself. A URL that isPdf accepts
         * goes to Toolkt.openPdf with the view's context; any other goes to the LinkNavigator with
         * the web view as page source, and nothing opens when no navigator is found.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Logger.INSTANCE.d(WebViewFragment.getLogTag(WebViewFragment.this), "shouldOverrideUrlLoading: " + url);
            // The progress shows once a page loads here (onProgressChanged); a link opened
            // elsewhere (PDF, product, another screen) loads nothing here that would hide it again.
            Logger.INSTANCE.d(WebViewFragment.getLogTag(WebViewFragment.this), "Should Override Çalıştı : " + url);
            if (ExtensionKt.isPdf(url)) {
                Toolkt toolkt = Toolkt.INSTANCE;
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                toolkt.openPdf(url, context);
            } else {
                LinkNavigator linkNavigator = WebViewFragment.getLinkNavigator(WebViewFragment.this);
                if (linkNavigator != null) {
                    LinkNavigator.openLink$default(linkNavigator, url, PageSource.Companion.getWebView(), false, null, null, null, 60, null);
                }
            }
            return true;
        }
    }

    /**
     * Whether the page is the screen in front: no fragment with a view was added after it.
     */
    private boolean isOnTop() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        // Walks from the most recently added fragment down, and the first one with a view decides:
        // [home, web, other-with-view] gives false, [home, web] gives true, and a list where no
        // fragment has a view gives false.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null) {
                return fragments.get(i) == this;
            }
        }
        return false;
    }

    public static final LinkNavigator getLinkNavigator(WebViewFragment fragment) {
        // Delegates to the base class's findLinkNavigator; the result can be null, and
        // shouldOverrideUrlLoading checks for that before opening a link.
        return fragment.findLinkNavigator();
    }

    public static final String getLogTag(WebViewFragment fragment) {
        return fragment.logTag;
    }
}
