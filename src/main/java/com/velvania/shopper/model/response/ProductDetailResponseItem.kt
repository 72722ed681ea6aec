package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.ProductDetailFilterItem

/**
 * data holds the product (the first entry is shown); extra holds the feature rows, one list per
 * product, when fetch_filters_for_detail was asked for.
 */
data class ProductDetailResponseItem(
    val success: Boolean = false,
    val data: List<ProductItem>? = null,
    val extra: List<List<ProductDetailFilterItem>>? = null,
    val message: List<MessageItem>? = null
)
