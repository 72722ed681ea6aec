/*
 * Wraps a nullable list of products whose four string fields each default to empty.
 */
package com.velvania.shopper.model.response

class SearchWordResponseItem {
    /**
     * Stays null until assigned, so readers must handle both null and empty.
     */
    var data: List<SearchProductModel>? = null

    data class SearchProductModel(
        val id: String="",
        val image: String="",
        val title: String="",
        val url: String =""
    )
}
