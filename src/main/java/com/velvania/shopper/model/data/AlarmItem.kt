package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName
import com.velvania.shopper.model.ProductItem

/**
 * recordTime is in seconds since the epoch (callers multiply by 1000); id is the alarm id used for
 * deleting it.
 */
data class AlarmItem(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("RecordTime")
    val recordTime: Long? = null,
    @SerializedName("RemainingDay")
    val remainingDay: Int? = null,
    @SerializedName("ProductData")
    val productData: ProductItem? = null
)
