/*
 * Carries a cart count change, sent through EventBus to every registered listener.
 */
package com.velvania.shopper.event

import com.velvania.shopper.model.data.CartCountChangeData

data class CartCountEvent(val data: CartCountChangeData)
