package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem

/**
 * Extends BaseRepositoryStates; the repository copies data and message from the server's answer
 * into a fresh instance, so both are vars.
 */
data class AddCustomerResponseItem(
    var success: Boolean = false,
    var data: List<Any>? = null,
    var message: List<MessageItem>? = null
) : BaseRepositoryStates()
