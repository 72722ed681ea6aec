package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

/**
 * code is what the next picker level is queried with; title is shown.
 */
data class GetDistrictsResponse(
    val success: Boolean? = false,
    val data: List<District>? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * AddressModel keeps only the district title; it has no property for a district code.
     */
    data class District(
        val code: String? = null,
        val title: String? = null
    )
}
