package com.velvania.shopper.model.enum_

/**
 * Which ProductImageItem size a list or the detail page loads.
 */
enum class ImageSizeType {
    /**
     * There is no small value, although ProductImageItem carries a small URL.
     */
    medium,
    big
}
