package com.velvania.shopper.model.data

/**
 * ISO code of the country the store's GeoIP service found for the device, e.g. "TR".
 */
data class GeoIpMaxmindModel(
    val country_code: String? = null
)
