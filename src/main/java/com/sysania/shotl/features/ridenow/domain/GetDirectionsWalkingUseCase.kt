/*
 * Fetches a walking route by passing the directions parameters unchanged to getDirectionsWalking
 * of the directions data source. Its route or ApiError is returned as is, with the same types as
 * GetDirectionsUseCase.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.ShotlRoute
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.shotl.features.ridenow.data.DirectionsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetDirectionsWalkingUseCase(
    private val directionsDataSource: DirectionsDataSource
) : UseCaseSuspend<DirectionsParams, MyResultV2<ShotlRoute, ApiError>> {
    override suspend fun invoke(params: DirectionsParams): MyResultV2<ShotlRoute, ApiError> =
        directionsDataSource.getDirectionsWalking(params)
}
