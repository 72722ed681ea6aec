package com.velvania.shopper.network.error

/**
 * A failed operation as the screens show it: the message, the operation's name and the action that
 * repeats it.
 */
class ErrorState(val message: String?, val operation: String, val retry: () -> Unit)
