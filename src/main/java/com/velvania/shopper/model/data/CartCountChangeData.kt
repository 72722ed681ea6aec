package com.velvania.shopper.model.data

/**
 * The new cart item count; showAlert says whether the change should be announced to the user.
 */
data class CartCountChangeData(
    val count: Double,
    val showAlert: Boolean
)
