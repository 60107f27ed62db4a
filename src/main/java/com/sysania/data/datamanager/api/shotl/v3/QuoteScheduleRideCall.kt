/*
 * Requests quotes for scheduled rides. handleApi gets a lambda that sends the body through
 * QuoteScheduleRideRequest and a converter lambda. The converter maps each DTO in the response
 * list to a Ride based on currentRide.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteScheduleRides
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.quoteschedulerides.ResponseQuoteScheduleRide
import com.sysania.domain.api.shotl.responses.quoteschedulerides.toDomain
import com.sysania.domain.entities.Ride
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class QuoteScheduleRideCall(
    private val currentRide: Ride,
    private val calls: ShotlCalls,
    private val bodyQuoteScheduleRides: BodyQuoteScheduleRides
) {

    suspend operator fun invoke(scope: CoroutineScope): MyResultV2<List<Ride>, ApiError> {

        // The lambda captures scope and currentRide, so the three-argument convert fits the
        // one-argument function handleApi expects.
        val convert: (Response<List<ResponseQuoteScheduleRide>>) -> List<Ride> = { convert(scope, currentRide, it) }
        return handleApi(convert) { QuoteScheduleRideRequest(calls, bodyQuoteScheduleRides).invoke() }
    }

    private fun convert(scope: CoroutineScope, ride: Ride, response: Response<List<ResponseQuoteScheduleRide>>): List<Ride> {
        // A null body gives an empty list. Otherwise N DTOs give N rides in the same order, each
        // built from the same ride.
        return response.body()?.map { dto -> dto.toDomain(ride) } ?: emptyList()
    }

}
