/*
 * Defines the place lookups the places feature depends on: geocoding one Place and searching
 * places, each reporting failure as an ApiError.
 */
package com.sysania.shotl.features.places.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.utils.common.MyResultV2

interface PlacesDataSource {
    suspend fun geoCodePlace(place: Place): MyResultV2<Place, ApiError>
    suspend fun searchPlaces(searchPlacesParams: SearchPlacesParams): MyResultV2<List<Place>, ApiError>
}
