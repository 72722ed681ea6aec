/*
 * A Serializable id/name pair, so it can be put in a Bundle.
 */
package com.velvania.shopper.model

import java.io.Serializable

data class VariantItem(
    val id: String? = null,
    val name: String? = null
) : Serializable
