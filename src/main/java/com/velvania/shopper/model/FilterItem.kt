/*
 * Serializable filter groups whose option entries may nest further entries, forming a tree.
 */
package com.velvania.shopper.model

import java.io.Serializable

data class FilterItem(
    var id: String? = null,
    var name: String? = null,
    var select_single: Int? = null,
    var list: ArrayList<FilterChildItem>? = null
): Serializable {
    /**
     * Also Serializable, so whole trees can be serialized.
     */
    data class FilterChildItem(
        var id: String? = null,
        var name: String? = null,
        var selected: String? = null,
        var count: Int? = null,
        var children: ArrayList<FilterChildItem>? = null
    ): Serializable

}
