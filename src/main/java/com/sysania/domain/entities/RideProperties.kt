/*
 * Mutable, Serializable parts of a ride: assigned vehicle, scheduling and multi-area data.
 */
package com.sysania.domain.entities

import com.sysania.domain.entities.scheduleride.quotes.GeneralPassengers
import java.io.Serializable

/**
 * toRide replaces this whole object when the answer names a vehicle, rather than editing
 * assignedVehicle.
 */
data class VehiclesProperties(
    var assignedVehicle: Vehicle? = null
) : Serializable

/**
 * A scheduled ride in the cart: desiredPickupTime in epoch seconds, longDay its day (yyyyMMdd) and
 * positionListHourTimeRange the index of its hour in that day's list.
 */
data class ScheduleRideProperties(
    var available: Boolean = false,
    var isRoundTrip: Boolean = false,
    var desiredPickupTime: Long = 0,
    var positionListHourTimeRange: Int = 0,
    var longDay: String? = null
) : Serializable

/**
 * Area id lists; only possiblesAreas can be changed in place.
 */
data class MultiareaProperties(
    var pickupAreas: List<String> = emptyList(),
    var dropoffAreas: List<String> = emptyList(),
    var possiblesAreas: MutableList<String> = mutableListOf()
) : Serializable

/**
 * Passengers is another name for GeneralPassengers, so values pass between the two as the same
 * type.
 */
typealias Passengers = GeneralPassengers

class Service {
    enum class PAYMENTS {
        NOT_APPLICABLE
    }
}
