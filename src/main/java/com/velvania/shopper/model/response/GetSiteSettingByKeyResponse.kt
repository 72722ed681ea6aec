/*
 * Wraps a site setting reply; no field has a default, so construction must pass all three.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.SiteSettingModel

data class GetSiteSettingByKeyResponse(
    var success: Boolean?,
    var data: SiteSettingModel?,
    var message: List<MessageItem>?
)
