/*
 * Holds saved address models with a success flag and messages; every field defaults to null.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.AddressModel

data class GetAddressesResponse(
    val success: Boolean? = null,
    val data: List<AddressModel>? = null,
    val message: List<MessageItem>? = null
)
