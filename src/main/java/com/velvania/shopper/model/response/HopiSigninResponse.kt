/*
 * Carries a sign-in result: a success flag, non-nullable data and a message list.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.HopiDataModel

data class HopiSigninResponse(
    val success: Boolean,
    val data: HopiDataModel,
    val message: List<MessageItem>
)
