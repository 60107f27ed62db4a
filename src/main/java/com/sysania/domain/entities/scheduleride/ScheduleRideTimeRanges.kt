/*
 * Pairs time ranges with trip schedules; either list may be null.
 */
package com.sysania.domain.entities.scheduleride

data class ScheduleRideTimeRanges(
    val timeRanges: List<TimeRangesTime>? = null,
    val tripSchedules: List<HybridTripSchedule>? = null,
)
