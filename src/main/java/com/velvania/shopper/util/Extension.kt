package com.velvania.shopper.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.Translation
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The first text of the first message that has one, or null.
 */
val List<MessageItem>?.apiMessage: String?
    get() = this?.firstNotNullOfOrNull { item -> item.text?.firstOrNull { !it.isNullOrEmpty() } }

/**
 * Matches two or more letters followed by digits at the start, after optional spaces. \b rejects a
 * code that runs straight into a letter, as in "CRE007x".
 */
private val errorCodePattern = Regex("^\\s*([A-Za-z]{2,}\\d+)\\b")

/**
 * The error code a message text starts with ("CRE007 Stok yetersiz" -> "CRE007"), or null when the
 * first message has no such code.
 */
fun getApiErrorCode(messages: List<MessageItem>?): String? {
    // Only the first non-empty message text is checked. No messages, or only empty ones, give
    // null.
    val text = messages.apiMessage ?: return null
    // The code is returned upper-cased: "cre007 ..." gives "CRE007".
    return errorCodePattern.find(text)?.groupValues?.get(1)?.uppercase(Locale.ENGLISH)
}

/**
 * The whole text drawn with [typeface], e.g. for dialog titles and list rows.
 */
fun String.withTypeFace(typeface: Typeface): CharSequence {
    val spannable = SpannableString(this)
    // The span covers the whole text. EXCLUSIVE_EXCLUSIVE keeps the typeface off text inserted
    // later at either end.
    spannable.setSpan(TypefaceSpanCompat(typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * A MetricAffectingSpan, so the typeface is used for measuring as well as drawing and line widths
 * match the drawn text.
 */
private class TypefaceSpanCompat(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        paint.typeface = typeface
    }
}

/**
 * The value for the app's language (AppPreferences.language), null when that language has none.
 */
fun <T> Translation<T>?.getLocaleValue(): T? {
    // A null translation gives null rather than throwing.
    if (this == null) return null
    // Any language other than these six uses the default value.
    return when (AppPreferences.language) {
        "tr" -> tr
        "en" -> en
        "az" -> az
        "ar" -> ar
        "ru" -> ru
        "de" -> de
        else -> default
    }
}

/**
 * The value for the app's language, falling back to the default value and then to Turkish when it
 * is missing or empty.
 */
fun <T> Translation<T>.getLocaleValueWithDefault(): T? {
    val value = getLocaleValue()
    // Emptiness is checked through toString, so for a non-String T only a value that prints as
    // empty counts as missing.
    if (value != null && value.toString().isNotEmpty()) return value
    val defaultValue = default
    if (defaultValue != null && defaultValue.toString().isNotEmpty()) return defaultValue
    // Turkish is the last fallback and can itself be null or empty.
    return tr
}

/**
 * The API's flags: "1" and "true" (any case) are true, everything else false.
 */
fun String.toBooleanVelvaNia(): Boolean = this.trim() == "1" || this.trim().equals("true", ignoreCase = true)

fun Context.copyToClipboard(text: String) {
    // Without a clipboard service the copy is skipped silently.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}

/**
 * Two decimals in the Turkish style: 1234.5 -> "1.234,50".
 */
fun Double.productDecimalFormat(): String =
    DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("tr", "TR"))).format(this)

/**
 * The address with the session's token and, when a customer is logged in, the customer id added as
 * query parameters, so a page opened in the WebView runs in the same session as the app. Parameters
 * the address already has are left alone.
 */
fun String.urlWithUserLoginSafety(): String {
    var url = this
    val token = AppPreferences.token
    // An address that already carries a token keeps its own. Example: "order/detail/9001" becomes
    // "order/detail/9001?token=tok-5001&customer_id=5001".
    if (token.isNotEmpty() && !url.hasQueryParameter("token")) {
        url = url.withQueryParameter("token", token)
    }
    // The customer id is added only when there is a login. A guest gets the token alone.
    if (AppPreferences.hasAnyLoginMethod()) {
        val customerId = AppPreferences.customerId
        if (customerId.isNotEmpty() && !url.hasQueryParameter("customer_id")) {
            url = url.withQueryParameter("customer_id", customerId)
        }
    }
    return url
}

private fun String.hasQueryParameter(name: String): Boolean {
    // Only the query between '?' and '#' is searched. A bare name without '=' also counts as
    // present.
    val query = substringBefore('#').substringAfter('?', "")
    return query.split('&').any { it.substringBefore('=') == name }
}

private fun String.withQueryParameter(name: String, value: String): String {
    // The fragment is split off and put back last, so the parameter lands in the query and not
    // after '#'.
    val fragment = if (contains('#')) "#" + substringAfter('#') else ""
    val base = substringBefore('#')
    val separator = when {
        !base.contains('?') -> "?"
        // A trailing '?' or '&' already separates, so none is added.
        base.endsWith("?") || base.endsWith("&") -> ""
        else -> "&"
    }
    // Only the value is encoded, in form style, so a space becomes '+'. The name is appended as
    // given.
    return base + separator + name + "=" + URLEncoder.encode(value, "UTF-8") + fragment
}

/**
 * Whether the address's path (without query and fragment) ends in ".pdf".
 */
fun String.isPdf(): Boolean =
    substringBefore('#').substringBefore('?').trim().endsWith(".pdf", ignoreCase = true)

/**
 * Adds [fragment] over the activity's content and puts the transaction on the back stack under
 * [tag], so Back removes it again.
 */
fun FragmentManager.addFragment(fragment: Fragment, tag: String) {
    // commit() runs the transaction later, not at once, and throws if the activity's state is
    // already saved.
    beginTransaction()
        .add(android.R.id.content, fragment, tag)
        .addToBackStack(tag)
        .commit()
}
