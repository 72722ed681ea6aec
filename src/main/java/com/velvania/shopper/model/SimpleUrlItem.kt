/*
 * Holds one nullable URL string, which stays null when not set.
 */
package com.velvania.shopper.model

data class SimpleUrlItem(
    val url: String? = null
)
