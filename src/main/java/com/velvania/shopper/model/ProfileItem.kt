/*
 * Bundles an Int image, nullable texts and a type; hasMiniOrange defaults to false.
 */
package com.velvania.shopper.model

data class ProfileItem(
        val image: Int,
        val title: String?,
        val description: String?,
        val type: MyAccountItemType?,
        val hasMiniOrange: Boolean = false
)
