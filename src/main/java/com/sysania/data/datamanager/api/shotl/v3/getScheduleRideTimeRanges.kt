/*
 * Loads the bookable time ranges for a scheduled ride, picking an endpoint by the area's transport
 * mode. DRT areas call the day-only endpoint, and every other mode calls the hybrid one with
 * coordinates. A successful response becomes Ok, any other response becomes Err with the parsed
 * error body, and anything thrown becomes NoInternet.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.scheduleridetimeranges.toDomain
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.orZero

internal suspend fun getScheduleRideTimeRanges(
    params: ScheduleRideTimeParams,
    calls: ShotlCalls
): MyResultV2<ScheduleRideTimeRanges, ApiError> {
    try {
        val transportMode = params.area?.transportMode
        val areaId = params.area?.id.orEmpty()
        val desiredDate = params.longDay
        val desiredPickUpLocation = params.desiredPickUpLocation
        val desiredDropOffLocation = params.desiredDropoffLocation
        // DRT areas only need the day; every other mode also needs pick-up and drop-off coordinates
        val response = when (transportMode) {
            // A null area or null transport mode also takes the else branch, so it calls the
            // hybrid endpoint with the coordinates passed through orZero.
            TransportMode.DRT -> calls.shotlService.getScheduleRideTimeRanges(
                areaId, desiredDate
            )

            else -> calls.shotlService.getScheduleRideHybridTimeRanges(
                areaId, desiredDate,
                desiredPickUpLocation?.latitude.orZero(),
                desiredPickUpLocation?.longitude.orZero(),
                desiredDropOffLocation?.latitude.orZero(),
                desiredDropOffLocation?.longitude.orZero()
            )
        }

        if (response.isSuccessful) {
            // A successful response with no body still returns Ok, holding a default
            // ScheduleRideTimeRanges().
            return MyResultV2.Ok(response.body()?.toDomain() ?: ScheduleRideTimeRanges())
        }
        return MyResultV2.Err(response.errorBody().parseApiResponse())
    } catch (e: Exception) {
        // Every exception thrown above is reported as NoInternet, whether it comes from the call
        // or from mapping and parsing.
        return MyResultV2.NoInternet
    }
}
