/*
 * Passes a walking-distance request body unchanged to the directions data source. It returns that
 * source's answer as is: a Long count on success or an ApiError on failure.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.ridenow.data.DirectionsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

/**
 * Minutes on foot between the given points.
 */
class GetWalkingTimeUseCase(
    private val directionsDataSource: DirectionsDataSource
) : UseCaseSuspend<BodyGetWalkingDistance, MyResultV2<Long, ApiError>> {
    override suspend fun invoke(params: BodyGetWalkingDistance): MyResultV2<Long, ApiError> =
        directionsDataSource.getWalkingTime(params)
}
