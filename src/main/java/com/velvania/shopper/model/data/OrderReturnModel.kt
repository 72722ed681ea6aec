/*
 * Holds one return request: the order id, a free-text description and one Product entry per
 * returned line, each property mapped to a PascalCase JSON name.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * A return request, sent as JSON by Gson with the names GetOrderReturnResponse uses.
 */
data class OrderReturnModel(
    @SerializedName("OrderId")
    val orderId: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Products")
    val products: List<Product>? = null
) {
    /**
     * One returned line: the product, how many of it, the chosen reason id and an optional note.
     */
    data class Product(
        @SerializedName("ProductId")
        val productId: String? = null,
        @SerializedName("Count")
        val count: Int? = null,
        @SerializedName("ReasonId")
        val reasonId: String? = null,
        @SerializedName("Note")
        val note: String? = null
    )
}
