/*
 * Has exactly one constant, so a when over it needs one branch.
 */
package com.velvania.shopper.model.enum_

enum class BottomActionButtonType {
    pageUpOnly
}
