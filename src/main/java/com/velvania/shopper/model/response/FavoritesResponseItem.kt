/*
 * Holds product items, a success flag and messages; all three are nullable and must be passed.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.ProductItem

data class FavoritesResponseItem(
    val success: Boolean?,
    val data: List<ProductItem>?,
    val message: List<MessageItem>?
)
