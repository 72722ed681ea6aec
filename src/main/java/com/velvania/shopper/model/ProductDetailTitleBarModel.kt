/*
 * Holds optional body text, keys and a clickable flag; every field defaults to null.
 */
package com.velvania.shopper.model

data class ProductDetailTitleBarModel (
    val body: Translation<String>? = null,
    val displayKey: String? = null,
    val requestKey: String? = null,
    val requestValue: String? = null,
    val clickable: Boolean? = null
)
