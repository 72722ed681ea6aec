package com.velvania.shopper.model

/**
 * Country of the device's IP address as an ISO code, e.g. "TR"; null when the lookup gave none.
 */
data class GeoIpItem(
    val countryCode: String? = null
)
