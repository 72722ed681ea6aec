/*
 * Holds a customer's identity fields; each field is nullable and defaults to null, so any subset
 * may be given.
 */
package com.velvania.shopper.model

data class Customer(
    val id: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val email: String? = null
)
