package com.velvania.shopper.model

import java.io.Serializable

/**
 * Image URLs of a product in the three sizes the settings choose from (ImageSizeType); all
 * nullable, so a product without an image keeps nulls.
 */
data class ProductImageItem(
    var small: String? = null,
    var medium: String? = null,
    var big: String? = null
) : Serializable
