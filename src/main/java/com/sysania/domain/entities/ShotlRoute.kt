package com.sysania.domain.entities

import java.io.Serializable

/**
 * A drawn leg of a ride: type 0 walking to the pickup stop, 1 driving between stops, 2 walking
 * from the dropoff stop; polyline is Google's encoded polyline, minutes the leg's duration.
 */
data class ShotlRoute(
    val type: Int = 0,
    val polyline: String? = null,
    val minutes: Int? = null
) : Serializable
