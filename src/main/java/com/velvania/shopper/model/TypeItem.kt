/*
 * Pairs a nullable type with a nullable id.
 */
package com.velvania.shopper.model

data class TypeItem(
        val type: String?,
        val type_id: String?
) {
    /**
     * Both parts print even when null, so a null type with id 5 gives (null:5).
     */
    override fun toString(): String = "($type:$type_id)"
}
