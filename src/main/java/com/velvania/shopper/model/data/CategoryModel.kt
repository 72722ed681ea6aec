/*
 * A nullable id and title pair; data class equality compares both.
 */
package com.velvania.shopper.model.data

data class CategoryModel(
    val id: String? = null,
    val title: String? = null
)
