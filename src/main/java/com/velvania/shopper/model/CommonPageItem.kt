/*
 * Describes a page section whose untyped options can be read back as a typed list through a Gson
 * JSON round trip.
 */
package com.velvania.shopper.model

import com.google.gson.Gson

data class CommonPageItem(
    var header: Translation<String>?,
    var type: String,
    var column: Int,
    var is_header_visible: Boolean,
    var ratio: Double = 1.0,
    var options: ArrayList<*>
) {
    inline fun <reified T> optionsToArray(): ArrayList<T> {
        val mOptions = if (options.isNullOrEmpty()) ArrayList<Any>() else options
        // Null or empty options give an empty result; otherwise each element is parsed again as T.
        val jsonArray = Gson().toJsonTree(mOptions).asJsonArray
        val result = ArrayList<T>()
        for (element in jsonArray) {
            result.add(Gson().fromJson(element, T::class.java))
        }
        return result
    }
}
