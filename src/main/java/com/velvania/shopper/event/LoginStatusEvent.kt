/*
 * Tells EventBus listeners whether the user is logged in, along with an int source.
 */
package com.velvania.shopper.event

data class LoginStatusEvent(val isLoggedIn: Boolean, val source: Int)
