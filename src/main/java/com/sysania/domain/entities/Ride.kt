/*
 * Describes one ride as a mutable, serializable data class that holds its locations, times,
 * passenger counts, status and per-feature property groups, with nested enums for its type,
 * status, tab and fare type. Top-level extension functions read feature flags from the ride's area
 * config and turn the ride's locations into "lat,lng" strings. A missing area or config falls back
 * to false, or to 30 for the booking window, so callers never have to null-check the chain
 * themselves.
 */
package com.sysania.domain.entities

import com.sysania.domain.entities.scheduleride.HybridTripSchedule
import java.io.Serializable

/**
 * Every field has a default, so Ride() builds an empty ride. The passengers count includes the
 * wheelchair user: with passengers = 3 and wheelchair = true, getPassengersByType splits the ride
 * into 2 and 1.
 */
data class Ride(
    var id: String? = null,
    var serverTimeRequest: Long = 0,
    var desiredPickupLocation: ShotlLocation? = null,
    var desiredDropoffLocation: ShotlLocation? = null,
    var pickupStopLocation: ShotlLocation? = null,
    var dropoffStopLocation: ShotlLocation? = null,
    var duration: Long? = null,
    var passengers: Int = 1,
    var passengersFareTypesCount: MutableMap<String, Int> = mutableMapOf(),
    var wheelchair: Boolean = false,
    var expectedPickupTime: Long? = null,
    var expectedDropOffTime: Long? = null,
    var effectivePickupTime: Long? = null,
    var effectiveDropOffTime: Long? = null,
    var code: String? = null,
    var area: Area? = null,
    var type: TYPE? = null,
    var status: STATUS? = null,
    var tab: TAB? = null,
    var shotlRoutes: MutableList<ShotlRoute> = mutableListOf(),
    var fallBackLocationsRoute: MutableList<Pair<String, String>> = mutableListOf(),
    var walkUntilPickupStopMinutes: Int = 0,
    var walkUntilDesiredDropoffMinutes: Long = 0,
    var paymentsRideProperties: PaymentsRideProperties? = null,
    var vehiclesProperties: VehiclesProperties = VehiclesProperties(),
    var scheduleRideProperties: ScheduleRideProperties = ScheduleRideProperties(),
    var multiareaProperties: MultiareaProperties = MultiareaProperties(),
    var hybridTripSchedule: HybridTripSchedule = HybridTripSchedule(),
    var isCurrentRide: Boolean = false

) : Serializable {

    // A wheelchair user takes one of the passenger seats
    val getPassengersByType: Passengers
        get() = if (!wheelchair) Passengers(passengers, 0) else Passengers(
            passengers - 1,
            1
        )

    /**
     * Kind of booking the ride came from.
     */
    enum class TYPE {
        SCHEDULE_RIDE,
        RIDE_NOW,
        REPETITIVE_RIDE,
        FORCED_RIDE
    }

    /**
     * Lifecycle state of the ride, covering planned, active, finished, cancelled, expired and
     * rejected rides.
     */
    enum class STATUS {
        SCHEDULED,
        DRAFT,
        VEHICLE_LAUNCHED,
        WAITING_VEHICLE,
        PASSENGER_LAUNCHED,
        ON_BOARD,
        NO_SHOW,
        FINISHED,
        CANCELLED_BY_SYSTEM,
        CANCELLED_BY_PASSENGER,
        CANCELLED_BY_INCIDENCE,
        EXPIRED,
        REJECTED
    }

    /**
     * Decides whether the ride is listed among current rides or in the history.
     */
    enum class TAB {
        CURRENT,
        HISTORY
    }

    enum class FareType {
        ZONE,
        FLAT,
        ZONE_AND_PASSENGER
    }
}

/**
 * Returns false when the area, its config or the flag is null.
 */
fun Ride.isRideNowEnabled(): Boolean {
    return area?.config?.rideNowEnabled ?: false
}

fun Ride.isScheduleRideEnabled(): Boolean {
    return area?.config?.scheduleRideEnabled ?: false
}

/**
 * Reads the payments block of the area config and returns false when any link in the chain is
 * null.
 */
fun Ride.isPaymentsEnabledInArea(): Boolean {
    return area?.config?.payments?.paymentsEnabled ?: false
}

fun Ride.isPayLaterOnBusAllowedInArea(): Boolean {
    return area?.config?.payments?.payLaterOnBusAllowed ?: false
}

/**
 * Falls back to 30 when no area config gives a value.
 */
fun Ride.secondsToBookRN(): Int {
    return area?.config?.secondsToBookRN ?: 30
}

/**
 * True only for a non-null amount above zero, so an amount of 0f or a missing totalPrice both give
 * false. The !! calls rely on the null check on the line before.
 */
fun Ride.isTotalPriceSet(): Boolean {
    return paymentsRideProperties?.totalPrice?.amount != null
            && paymentsRideProperties?.totalPrice!!.amount!! > 0f
}

/**
 * Joins latitude and longitude with a comma; a missing location or coordinate is written as the
 * text "null" by string interpolation, giving "null,null".
 */
fun Ride.toDesiredPickupLatLongParamsFormat(): String {
    return "${desiredPickupLocation?.locationLatLng?.latitude},${desiredPickupLocation?.locationLatLng?.longitude}"
}

fun Ride.toPickupStopLatLongParamsFormat(): String {
    return "${pickupStopLocation?.locationLatLng?.latitude},${pickupStopLocation?.locationLatLng?.longitude}"
}
