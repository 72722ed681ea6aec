package com.velvania.shopper.model.data

/**
 * code is the ISO country code (e.g. "TR"), title the country's name.
 */
data class CountryModel(
    val code: String? = null,
    val title: String? = null
)
