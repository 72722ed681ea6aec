/*
 * Plain currency record; its rate is kept as text, not a number.
 */
package com.velvania.shopper.model

data class CurrencyItem(
    val id: String,
    val name: String,
    val rate: String,
    val is_default: Boolean
)
