package com.velvania.shopper.model.enum_

/**
 * Where a product tag is shown; rich_bar also lists the alarm in the account menu. A position the
 * app does not know reads as null.
 */
enum class TagPosition {
    /**
     * Lowercase like the server's value; renaming it makes that position read null.
     */
    rich_bar
}
