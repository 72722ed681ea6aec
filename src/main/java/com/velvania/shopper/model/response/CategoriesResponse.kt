/*
 * Category list answer in the shared success, data and message shape.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CategoryModel

/**
 * success defaults to false, so a missing flag reads as unsuccessful.
 */
data class CategoriesResponse(
    val success: Boolean? = false,
    val data: List<CategoryModel>? = null,
    val message: List<MessageItem>? = null
)
