package com.velvania.shopper.util

import java.util.Locale

object CountryFlags {

    /**
     * The flag emoji of a two-letter ISO country code ("TR" -> 🇹🇷); an empty string for a null or
     * malformed code.
     */
    fun getCountryFlagByCountryCode(countryCode: String?): String {
        // Null gives an empty string. Surrounding spaces and lower case are accepted, so " tr"
        // works like "TR".
        val code = countryCode?.trim()?.uppercase(Locale.ENGLISH) ?: return ""
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        val flag = StringBuilder()
        for (letter in code) {
            // Each letter maps to its regional indicator symbol: 'A' is U+1F1E6, so 'T' is
            // U+1F1F9. appendCodePoint writes the surrogate pair these need.
            flag.appendCodePoint(0x1F1E6 + (letter - 'A'))
        }
        return flag.toString()
    }
}
