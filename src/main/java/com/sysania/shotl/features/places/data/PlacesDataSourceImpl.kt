/*
 * Implements PlacesDataSource by delegating both operations to ShotlCalls and returning its
 * results unchanged.
 */
package com.sysania.shotl.features.places.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.utils.common.MyResultV2

class PlacesDataSourceImpl(
    private val shotlCalls: ShotlCalls
) : PlacesDataSource {
    /**
     * Flattens SearchPlacesParams into positional arguments in the order latitude, longitude,
     * text, isFavorite, so this order must match the parameter order of ShotlCalls.searchPlaces.
     */
    override suspend fun searchPlaces(searchPlacesParams: SearchPlacesParams) =
        shotlCalls.searchPlaces(
            searchPlacesParams.myLatLong.latitude,
            searchPlacesParams.myLatLong.longitude,
            searchPlacesParams.text,
            searchPlacesParams.isFavorite
        )

    /**
     * The Place is handed to ShotlCalls as is.
     */
    override suspend fun geoCodePlace(place: Place) = shotlCalls.geoCodePlace(place)
}
