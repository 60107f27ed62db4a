/*
 * Wraps one geocoded place, which must be present (not nullable).
 */
package com.sysania.domain.api.shotl.responses.SearchPlaces

data class ResponseGeoCodePlace(
    val place: PlaceResponse
)
