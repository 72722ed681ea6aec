package com.velvania.shopper.model.data

import com.velvania.shopper.model.ProductItem

/**
 * What the favorite presenters send: the product and its chosen variant (null for none); product
 * is kept for the screen that reports the change.
 */
data class FavoriteData(
    val productId: String,
    val variantId: String? = null,
    val product: ProductItem? = null
)
