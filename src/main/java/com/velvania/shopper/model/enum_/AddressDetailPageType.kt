package com.velvania.shopper.model.enum_

/**
 * pageName is what the address screen passes around to say which mode it opens in.
 */
enum class AddressDetailPageType(val pageName: String) {
    /**
     * Lowercase pageName values are compared as text, so keep them unchanged.
     */
    Add("add"),
    Edit("edit")
}
