/*
 * One setting as a nullable key and value text pair.
 */
package com.velvania.shopper.model.data

data class SiteSettingModel(
    val key: String? = null,
    val value: String? = null
)
