/*
 * Contract for schedule-ride network work: fetching allowed time ranges, quoting rides taken from
 * a cart, and confirming a ride with an optional payment method. Each call suspends and returns a
 * MyResultV2 that holds either the result or an ApiError.
 */
package com.sysania.shotl.features.scheduleride.common.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.utils.common.MyResultV2

interface ScheduleRidesDataSource {
    suspend fun scheduleRideTimeRanges(
        params: ScheduleRideTimeParams
    ): MyResultV2<ScheduleRideTimeRanges, ApiError>

    suspend fun quote(
        ridesFromCart: List<Ride>
    ): MyResultV2<List<Ride>, ApiError>

    /**
     * paymentMethodId is nullable, so a ride can be confirmed without one.
     */
    suspend fun confirm(
        rideId: String,
        paymentMethodId: String?
    ): MyResultV2<Unit, ApiError>
}
