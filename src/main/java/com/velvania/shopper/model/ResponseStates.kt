/*
 * Two outcome constants whose name() text is lowercase, as declared.
 */
package com.velvania.shopper.model

enum class ResponseStates {
    success,
    failed
}
