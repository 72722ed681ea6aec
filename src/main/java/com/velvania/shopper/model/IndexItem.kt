package com.velvania.shopper.model

/**
 * One home page block; each option names a product by id and variant id.
 */
data class IndexItem(
    val type: String? = null,
    val options: List<OptionsBean>? = null
) {
    /**
     * The property names match the JSON keys, snake_case included.
     */
    data class OptionsBean(
        val id: String? = null,
        val variant_id: String? = null
    )
}
