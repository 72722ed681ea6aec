package com.velvania.shopper.model.data

import com.velvania.shopper.model.ProductItem

/**
 * A titled product list shown under the product on the detail page.
 */
data class ProductDetailShowcaseModel(
    val title: String? = null,
    val products: List<ProductItem>? = null
)
