/*
 * Geocodes one place by passing it straight to the places data source and returning its result,
 * either the resolved place or an ApiError.
 */
package com.sysania.shotl.features.places.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.shotl.features.places.data.PlacesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GeoCodePlaceUseCase(private val placesDataSource:PlacesDataSource) : UseCaseSuspend<Place, MyResultV2<Place, ApiError>> {
    override suspend operator fun invoke(place: Place): MyResultV2<Place, ApiError> = placesDataSource.geoCodePlace(place)
}
