package com.velvania.shopper.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale

object Toolkt {

    /**
     * Date and time as the app shows them, e.g. "24.11.2023 14:30".
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale("tr", "TR"))

    /**
     * Opens a PDF address in an app that can show it (a PDF viewer or the browser).
     */
    fun openPdf(url: String, context: Context) {
        val uri = Uri.parse(url)
        // setDataAndType is used because setData and setType each clear the other.
        val pdfIntent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        // NEW_TASK lets this start from a non-activity context such as the application context.
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(pdfIntent)
        } catch (e: ActivityNotFoundException) {
            // No PDF viewer: let the browser (or whatever handles the address) open it.
            val viewIntent = Intent(Intent.ACTION_VIEW, uri)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This second start is not caught. If no app handles the address at all, it throws
            // ActivityNotFoundException.
            context.startActivity(viewIntent)
        }
    }
}
