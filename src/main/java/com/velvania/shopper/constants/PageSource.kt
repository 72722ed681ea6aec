package com.velvania.shopper.constants

/**
 * Where a link was opened from, passed to LinkNavigator.openLink.
 */
enum class PageSource {
    WebView,
    Notification,
    Banner;

    companion object {
        /**
         * Returns WebView itself; both forms give the same constant.
         */
        fun getWebView(): PageSource = WebView
    }
}
