package com.velvania.shopper.app_modules.product_detail.slidable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Web page of the product detail pager (description or technical document). The url travels in
 * the arguments.
 */
class WebContentFragment : Fragment() {

    companion object {
        /**
         * The url may be null; the page then stays blank. Only the url is put in the arguments.
         */
        fun newInstance(url: String?, isDescription: Boolean): WebContentFragment = WebContentFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        // Pages and their redirects stay inside this view instead of opening the browser.
        webView.webViewClient = WebViewClient()
        val url = arguments?.getString("url")
        // A missing or empty url loads nothing, so the view stays blank rather than showing an
        // error page.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
        return webView
    }
}
