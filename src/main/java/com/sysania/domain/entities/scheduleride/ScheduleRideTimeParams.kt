/*
 * Parameters for fetching ride times: prebookingDay and longDay are required, while pickup and
 * dropoff locations and area default to null.
 */
package com.sysania.domain.entities.scheduleride

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.ShotlLocation

data class ScheduleRideTimeParams(
    val prebookingDay: PrebookingDay,
    val longDay: String,
    val desiredPickUpLocation: ShotlLocation? = null,
    val desiredDropoffLocation: ShotlLocation? = null,
    val area: Area? = null
)
