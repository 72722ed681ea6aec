/*
 * Carries a location result where the flag, both lists and every list element may be null.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.LocationBasedDayModel

data class SetLocationResponse(
    val success: Boolean? = null,
    val data: List<LocationBasedDayModel?>? = null,
    val message: List<MessageItem?>? = null
)
