package com.velvania.shopper.model.data

/**
 * One product feature row on the detail page, e.g. name "Renk", value "Kırmızı".
 */
data class ProductDetailFilterItem(
    val name: String? = null,
    val value: String? = null
)
