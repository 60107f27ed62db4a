/*
 * Maps the schedule-ride time-ranges response into its domain form, converting each list element
 * by element.
 */
package com.sysania.domain.api.shotl.responses.scheduleridetimeranges

import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges

data class ResponseGetScheduleRideTimeRanges(
    val time_ranges: List<ResponseTimeRangesTimes>? = null,
    val trip_schedules: List<ResponseTripSchedules>? = null,
)

/**
 * A null list in the response stays null rather than becoming empty, and an empty list maps to an
 * empty list.
 */
fun ResponseGetScheduleRideTimeRanges.toDomain(): ScheduleRideTimeRanges {
    return ScheduleRideTimeRanges(
        timeRanges = time_ranges?.map { responseTimeRangesTimes -> responseTimeRangesTimes.toDomain() },
        tripSchedules = trip_schedules?.map { responseTripSchedules -> responseTripSchedules.toDomain() }
    )
}
