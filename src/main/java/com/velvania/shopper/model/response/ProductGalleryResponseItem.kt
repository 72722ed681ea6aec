/*
 * Product list answer in the shared success, data and message shape.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.ProductItem

/**
 * LastViewedProductsFragment shows data only when success is true.
 */
data class ProductGalleryResponseItem(
    val success: Boolean? = false,
    val data: List<ProductItem>? = null,
    val message: List<MessageItem>? = null
)
