/*
 * Three location shapes the server sends: an address with coordinates, a typed coordinate list,
 * and a bare coordinate pair. Every field may be null.
 */
package com.sysania.domain.api.shotl.responses.generallocation

data class GeneralResponseAddressLatitudeLongitude(
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

/**
 * GeoJSON point: coordinates are [longitude, latitude].
 */
data class GeneralResponseCoordinatesType(
    val type: String? = null,
    val coordinates: List<Double>? = null
)

data class GeneralResponseLatitudeLongitude(
    val latitude: Double? = null,
    val longitude: Double? = null
)
