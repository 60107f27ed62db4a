/*
 * Declares the ride calls the myrides data layer needs: current rides, a page of history rides,
 * and cancelling one ride by id. Each call suspends and returns MyResultV2 with ApiError.
 */
package com.sysania.shotl.features.myrides.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.myrides.domain.HistoryRidesParams
import com.sysania.utils.common.MyResultV2

interface MyRidesDatasource {

    suspend fun getCurrentRides(): MyResultV2<List<Ride>, ApiError>

    suspend fun getHistoryRides(params: HistoryRidesParams): MyResultV2<List<Ride>, ApiError>

    suspend fun cancelCurrentRide(rideId: String): MyResultV2<Unit, ApiError>

}
