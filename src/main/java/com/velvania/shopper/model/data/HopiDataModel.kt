/*
 * Wraps a single nullable token string, which is null by default.
 */
package com.velvania.shopper.model.data

data class HopiDataModel(
    val token: String? = null
)
