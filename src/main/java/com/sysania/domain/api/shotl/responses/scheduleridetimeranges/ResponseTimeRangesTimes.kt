/*
 * Copies a bookable time range from the server answer into TimeRangesTime unchanged, nulls
 * included; start and end stay in seconds.
 */
package com.sysania.domain.api.shotl.responses.scheduleridetimeranges

import com.sysania.domain.entities.scheduleride.TimeRangesTime

/**
 * Seconds from the start of the day, in the area's time zone.
 */
data class ResponseTimeRangesTimes(
    val start: Int? = null,
    val end: Int? = null
)

fun ResponseTimeRangesTimes.toDomain(): TimeRangesTime = TimeRangesTime(start = start, end = end)
