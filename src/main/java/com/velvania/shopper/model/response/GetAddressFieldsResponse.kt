/*
 * Holds address field models with a success flag and messages; each defaults to null, so no
 * argument is required.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.AddressFieldModel

data class GetAddressFieldsResponse(
    val success: Boolean? = null,
    val data: List<AddressFieldModel>? = null,
    val message: List<MessageItem>? = null
)
