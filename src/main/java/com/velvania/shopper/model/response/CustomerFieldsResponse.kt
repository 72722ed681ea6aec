package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem

/**
 * Extends BaseRepositoryStates. data holds the registration form's fields as the server sends them.
 */
data class CustomerFieldsResponse(
    var success: Boolean = false,
    var data: List<Any>? = null,
    var message: List<MessageItem>? = null
) : BaseRepositoryStates()
