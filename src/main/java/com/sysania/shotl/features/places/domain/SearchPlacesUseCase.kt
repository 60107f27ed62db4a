/*
 * Runs a place search by passing the whole parameter object to the places data source, which
 * returns either a list of places or an ApiError.
 */
package com.sysania.shotl.features.places.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.shotl.features.places.data.PlacesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class SearchPlacesUseCase(private val placesDataSource: PlacesDataSource) : UseCaseSuspend<SearchPlacesParams, MyResultV2<List<Place>, ApiError>> {

    /**
     * Nothing is filtered, sorted or mapped here.
     */
    override suspend operator fun invoke(searchPlacesParams: SearchPlacesParams): MyResultV2<List<Place>, ApiError> = placesDataSource.searchPlaces(searchPlacesParams)
}
