package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * percentType "1" means percentValue is an amount in the list's currency, anything else a
 * percentage. isUsed is 1 for a used coupon.
 */
data class CouponModel(
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("PercentType")
    val percentType: String? = null,
    @SerializedName("PercentValue")
    val percentValue: Double? = null,
    @SerializedName("IsUsed")
    val isUsed: Int? = null,
    @SerializedName("PriceMinLimit")
    val priceMinLimit: Double? = null,
    @SerializedName("StartDate")
    val startDate: String? = null,
    @SerializedName("FinishDate")
    val finishDate: String? = null
)
