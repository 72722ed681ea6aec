package com.velvania.shopper.model.data

import com.velvania.shopper.model.enum_.SlidableFeatureType

/**
 * One page of the detail pager: its tab title and which page it shows.
 */
data class SlidableFragmentDataModel(
    val title: String,
    val type: SlidableFeatureType
)
