/*
 * Quotes hybrid scheduled rides through handleApi. The request block sends the body, and the
 * mapper turns each returned quote into a Ride built from the given ride.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteHybridScheduleRides
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.quoteschedulerides.ResponseQuoteScheduleRide
import com.sysania.domain.api.shotl.responses.quoteschedulerides.toDomain
import com.sysania.domain.entities.Ride
import com.sysania.utils.common.MyResultV2
import retrofit2.Response

internal suspend fun quoteHybridScheduleRide(
    ride: Ride,
    calls: ShotlCalls,
    rides: BodyQuoteHybridScheduleRides
): MyResultV2<List<Ride>, ApiError> = handleApi(
    { response: Response<List<ResponseQuoteScheduleRide>> ->
        response.body()?.map { it.toDomain(ride) } ?: listOf()
    }
) {
    quoteHybridScheduleRideRequest(calls, rides)
}
