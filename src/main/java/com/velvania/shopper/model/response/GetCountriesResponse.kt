/*
 * Country list answer in the shared success, data and message shape.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CountryModel

/**
 * data holds CountryModel entries; success defaults to false when missing.
 */
data class GetCountriesResponse(
    val success: Boolean? = false,
    val data: List<CountryModel>? = null,
    val message: List<MessageItem>? = null
)
