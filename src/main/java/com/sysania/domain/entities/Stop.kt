/*
 * A vehicle route stop, built by toStop from a ride answer. The counts default to 0, and action is
 * null for an unknown server name.
 */
package com.sysania.domain.entities

import java.io.Serializable

/**
 * A stop on a vehicle's route; stopHour in epoch seconds (0 = unknown), stopHourParsed its HH:mm
 * in the area's time zone.
 */
data class Stop(
    val addr: String? = null,
    val action: ACTION? = null,
    val passengers_pickups: Int = 0,
    val passengers_dropoffs: Int = 0,
    val stopHour: Long = 0,
    val stopHourParsed: String? = null
) : Serializable {
    enum class ACTION {
        PICKUP_HERE,
        DROPOFF_HERE,
        OTHER,
        BREAK,
        SHIFT_CHANGE
    }
}
