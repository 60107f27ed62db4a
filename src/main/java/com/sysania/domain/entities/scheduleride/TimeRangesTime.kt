package com.sysania.domain.entities.scheduleride

/**
 * A bookable time of a day, in seconds from the day's start in the area's time zone.
 */
data class TimeRangesTime(
    val start: Int? = null,
    val end: Int? = null
)
