/*
 * Carries an image upload result whose fields all default to zero or empty.
 */
package com.velvania.shopper.model.response

data class ImageUploadPersonalizationResponse(
    var status: Int = 0,
    var statusText: String = "",
    var images: List<String> = emptyList(),
)
