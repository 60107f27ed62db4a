/*
 * Holds one prebooking calendar day: its display labels, offered hour strings, HybridTripSchedule
 * entries and three state flags.
 */
package com.sysania.domain.entities

import com.sysania.domain.entities.scheduleride.HybridTripSchedule

/**
 * No parameter has a default, so callers must pass all nine values, and data-class equality also
 * compares both lists.
 */
data class PrebookingDay(var dayOfMonth: String,
                         var longDay: String,
                         var dayOfWeek: String,
                         var monthAndYear: String,
                         var hours: List<String>,
                         var tripSchedules: List<HybridTripSchedule>,
                         var isMarked: Boolean,
                         var isPrebooked: Boolean,
                         var isAllowed: Boolean)
