/*
 * Splits the directions contract between two clients: both routes come from GMapsCallsV2 and the
 * walking time comes from ShotlCalls. None of the results is changed on the way.
 */
package com.sysania.shotl.features.ridenow.data

import com.sysania.data.datamanager.api.gmaps.v2.GMapsCallsV2
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.ShotlRoute
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.utils.common.MyResultV2

/**
 * Routes come from the Directions API; the walking time from the backend.
 */
class DirectionsDataSourceImpl(
    private val gMapsCallsV2: GMapsCallsV2,
    private val shotlCalls: ShotlCalls
) : DirectionsDataSource {

    /**
     * Both route calls pass desiredPickup, pickupPoint, type and apiKey in the same order; only
     * the GMapsCallsV2 method differs.
     */
    override suspend fun getDirections(params: DirectionsParams): MyResultV2<ShotlRoute, ApiError> =
        gMapsCallsV2.getDirections(params.desiredPickup, params.pickupPoint, params.type, params.apiKey)

    override suspend fun getDirectionsWalking(params: DirectionsParams): MyResultV2<ShotlRoute, ApiError> =
        gMapsCallsV2.getDirectionsWalking(params.desiredPickup, params.pickupPoint, params.type, params.apiKey)

    /**
     * The body goes to the backend as it is, and the Long it returns is passed through unchanged.
     */
    override suspend fun getWalkingTime(body: BodyGetWalkingDistance): MyResultV2<Long, ApiError> =
        shotlCalls.getSingleWalkingTimeInMinutes(body)
}
