/*
 * Groups a type, an id, a TypeItem list and an image, all as mutable var properties.
 */
package com.velvania.shopper.model

import java.util.ArrayList

data class SimpleDynamicItem(
        var type: String,
        var type_id: String,
        var type_arr: ArrayList<TypeItem>,
        var image: Translation<String>
)
