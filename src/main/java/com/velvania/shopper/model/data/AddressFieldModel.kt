/*
 * Maps one address form field read with Gson, where each @SerializedName binds a snake_case JSON
 * key to its property.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every value arrives as a nullable String, including the flags and lengths, so callers must parse
 * them and handle null when a key is absent.
 */
data class AddressFieldModel(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("field_name")
        val fieldName: String? = null,
        @SerializedName("show_mobile")
        val showMobile: String? = null,
        @SerializedName("required_mobile")
        val requiredMobile: String? = null,
        @SerializedName("exclude_char")
        val excludeChar: String? = null,
        @SerializedName("min_char_len")
        val minCharLen: String? = null,
        @SerializedName("max_char_len")
        val maxCharLen: String? = null,
        @SerializedName("row_number")
        val rowNumber: String? = null
)
