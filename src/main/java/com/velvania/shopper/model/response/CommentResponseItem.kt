/*
 * Holds comment models with a success flag, messages and a paging summary, and extends
 * BaseRepositoryStates.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.CommentModel

data class CommentResponseItem (
    var success: Boolean = false,
    var data: MutableList<CommentModel>? = null,
    var message: MutableList<MessageItem>? = null,
    var summary: Summary? = null,
) : BaseRepositoryStates() {

    /**
     * The record total defaults to zero when no count is given.
     */
    data class Summary(
        var totalRecordCount : Int = 0
    )
}
