/*
 * Carries the inputs for adding a product to a cart; only productId, variantId and product have no
 * default, and product may be null.
 */
package com.velvania.shopper.model.data

import com.velvania.shopper.model.ProductItem
import org.json.JSONObject

data class AddCartData(
        val productId: String,
        val variantId: String,
        val count: Double = 1.0,
        val cartIndex: Int = -1,
        val addedPlaceForAnalytic: String = "Uygulama içinden",
        val product: ProductItem?,
        val extraJsonName: String = "",
        val extraJsonObject: Any = JSONObject()
)
