package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.TypeItem

/**
 * A resolved link: what it points at, as type and type_id.
 */
data class MobileLinkResponseItem(
    val success: Boolean? = false,
    val data: List<TypeItem>? = null,
    val message: List<MessageItem>? = null
)
