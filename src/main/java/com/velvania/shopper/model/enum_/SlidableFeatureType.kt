/*
 * Five page kinds; SlidableFragmentDataModel pairs each one with a tab title.
 */
package com.velvania.shopper.model.enum_

enum class SlidableFeatureType {
    allFeatures,
    commentList,
    description,
    technicalDescription,
    installmentList
}
