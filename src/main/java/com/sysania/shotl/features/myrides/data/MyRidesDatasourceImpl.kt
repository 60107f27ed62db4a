/*
 * Implements MyRidesDatasource by passing each call straight to ShotlCalls and returning its
 * MyResultV2 unchanged, with no caching or mapping.
 */
package com.sysania.shotl.features.myrides.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.myrides.domain.HistoryRidesParams
import com.sysania.utils.common.MyResultV2

class MyRidesDatasourceImpl(
    private val shotlCalls: ShotlCalls
): MyRidesDatasource {

    override suspend fun getCurrentRides(): MyResultV2<List<Ride>, ApiError> {
        return shotlCalls.getCurrentRides()
    }

    override suspend fun getHistoryRides(params: HistoryRidesParams): MyResultV2<List<Ride>, ApiError> {
        // Only page and limit are read from the params object and passed by position to the API
        // call.
        return shotlCalls.getHistoryRides(params.page, params.limit)
    }

    override suspend fun cancelCurrentRide(rideId: String): MyResultV2<Unit, ApiError> {
        return shotlCalls.cancelRide(rideId)
    }

}
