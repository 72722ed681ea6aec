package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * A product comment. rate is the star rating (1–5); name is empty when the writer hid it.
 */
data class CommentModel(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Comment")
    val comment: String? = null,
    @SerializedName("Rate")
    val rate: Int? = null,
    @SerializedName("CustomerName")
    val name: String? = null,
    @SerializedName("CreateDate")
    val date: String? = null
)
