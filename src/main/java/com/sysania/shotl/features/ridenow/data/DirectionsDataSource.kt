/*
 * Gets a driving route, a walking route and a walking time for the ride-now flow. Each result
 * comes wrapped in MyResultV2.
 */
package com.sysania.shotl.features.ridenow.data

import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.ShotlRoute
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.utils.common.MyResultV2

interface DirectionsDataSource {
    suspend fun getDirections(params: DirectionsParams): MyResultV2<ShotlRoute, ApiError>
    suspend fun getDirectionsWalking(params: DirectionsParams): MyResultV2<ShotlRoute, ApiError>
    suspend fun getWalkingTime(body: BodyGetWalkingDistance): MyResultV2<Long, ApiError>
}
