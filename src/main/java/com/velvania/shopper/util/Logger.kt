package com.velvania.shopper.util

import android.util.Log

/**
 * Logcat output: d for debug, w for failures the app recovers from, error for errors.
 */
object Logger {

    fun d(tag: String, msg: String?) {
        // A null message is logged as the text "null", so callers can pass nullable values.
        Log.d(tag, msg ?: "null")
    }

    fun w(tag: String, msg: String?) {
        Log.w(tag, msg ?: "null")
    }

    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
