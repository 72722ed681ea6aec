/*
 * Wraps a coupon list reply: success defaults to false, and the nested Data pairs the coupons with
 * one Currency string.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CouponModel

data class GetCouponListResponse(
    val success: Boolean? = false,
    val data: Data? = null,
    var message: List<MessageItem>? = null
) {
    data class Data(
        val CouponList: List<CouponModel>? = null,
        val Currency: String? = null
    )
}
