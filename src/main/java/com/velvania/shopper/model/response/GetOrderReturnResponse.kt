/*
 * Models an order return reply: Data holds customer and order fields plus lists of nested Product
 * and Reason items, and every field is nullable and defaults to null.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

data class GetOrderReturnResponse(
    val success: Boolean? = null,
    val data: Data? = null,
    var message: List<MessageItem>? = null
) {
    data class Data(
        val CustomerId: String? = null,
        val Description: String? = null,
        val Email: String? = null,
        val FirstName: String? = null,
        val LastName: String? = null,
        val OrderId: String? = null,
        val OrderNumber: String? = null,
        val Products: List<Product?>? = null,
        val ReasonList: List<Reason?>? = null
    )

    /**
     * IsActive and IsStatic are Strings, unlike Product's Boolean IsReturnable.
     */
    data class Reason(
        val Id: String? = null,
        val IsActive: String? = null,
        val IsStatic: String? = null,
        val Name: String? = null
    )

    /**
     * Count is a String while ReturnableProductCount and ReturnCount are Int, so comparing them
     * needs a conversion.
     */
    data class Product(
        val Count: String? = null,
        val Note: String? = null,
        val ProductId: String? = null,
        val ProductName: String? = null,
        val Reason: String? = null,
        val ReasonId: String? = null,
        val ReturnProductId: String? = null,
        val IsReturnable: Boolean? = null,
        val ReturnableProductCount: Int? = null,
        val ReturnStatus: String? = null,
        val ReturnCount:Int?=null
    )
}
