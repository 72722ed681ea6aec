package com.velvania.shopper.model

import java.io.Serializable

/**
 * A personalization field of a product (e.g. a text or an image the customer adds).
 */
data class PersonalizationItem(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null
) : Serializable
