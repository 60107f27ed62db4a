package com.sysania.domain.entities.directions

/**
 * A Google Directions request between two "lat,lng" points; type is the ShotlRoute type.
 */
data class DirectionsParams(
    val desiredPickup: String,
    val pickupPoint: String,
    val type: Int,
    val apiKey: String
)
