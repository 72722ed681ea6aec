package com.velvania.shopper.model.data

/**
 * A delivery day offered for the selected location, in the shape AppPreferences keeps the chosen
 * one (deliveryTimeDate, deliveryTimeOperationId, deliveryTimeDesc).
 */
data class LocationBasedDayModel(
    val date: String? = null,
    val operation_id: Int? = null,
    val description: String? = null
)
