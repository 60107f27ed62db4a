/*
 * Turns a quote-schedule-ride response into a Ride, taking the round-trip flag and area from the
 * ride passed in. Unknown enum strings become null, and missing numbers and coordinates go through
 * orZero.
 */
package com.sysania.domain.api.shotl.responses.quoteschedulerides

import com.sysania.domain.api.shotl.responses.generalpayments.toDomain
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Price
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ScheduleRideProperties
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Vehicle
import com.sysania.domain.entities.VehiclesProperties
import com.sysania.utils.orZero

/**
 * Passengers sums regular and wheelchair seats. Wheelchair is true only when exactly one
 * wheelchair passenger is reported, so a count of 2 gives false. Availability is always true.
 */
fun ResponseQuoteScheduleRide.toDomain(currentRide: Ride): Ride = Ride(
    id = id,
    type = type?.let { type ->
        runCatching {
            // valueOf throws on a name with no matching constant; runCatching turns that into a
            // null type instead of failing the mapping.
            Ride.TYPE.valueOf(type)
        }.getOrNull()
    },
    status = status?.let { status ->
        runCatching {
            Ride.STATUS.valueOf(status)
        }.getOrNull()
    },
    code = code,
    passengers = passengers?.regular.orZero() + passengers?.wheelchair.orZero(),
    wheelchair = passengers?.wheelchair == 1,
    expectedPickupTime = user_expected_pickup_time,
    expectedDropOffTime = user_expected_dropoff_time,
    serverTimeRequest = petition_time.orZero(),
    scheduleRideProperties = ScheduleRideProperties(
        desiredPickupTime = desired_pickup_time.orZero(),
        available = true,
        isRoundTrip = currentRide.scheduleRideProperties.isRoundTrip,
    ),
    vehiclesProperties = VehiclesProperties(
        assignedVehicle = Vehicle(
            id = vehicle_id
        )
    ),
    paymentsRideProperties = payment?.price?.let {
        // Built only when both payment and price exist. The amount is divided by 100, so 1250
        // gives 12 under integer division or 12.5 for a floating type.
        PaymentsRideProperties(
            totalPrice = Price(
                amount = it.amount.orZero() / 100,
                currency = it.currency.orEmpty()
            ),
            fareType = it.fare_type?.let {
                // The string is uppercased before lookup, so its case does not matter; unmatched
                // names still give null.
                runCatching { Ride.FareType.valueOf(it.uppercase()) }.getOrNull()
            },
            breakDown = it.breakdown?.toDomain(),
        )
    },
    pickupStopLocation = ShotlLocation(
        scheduled_pickup_place?.name,
        scheduled_pickup_place?.location?.latitude.orZero(),
        scheduled_pickup_place?.location?.longitude.orZero(),
    ),
    dropoffStopLocation = ShotlLocation(
        scheduled_dropoff_place?.name,
        scheduled_dropoff_place?.location?.latitude.orZero(),
        scheduled_dropoff_place?.location?.longitude.orZero(),
    ),
    desiredPickupLocation = ShotlLocation(
        desired_pickup_location?.latitude.orZero(),
        desired_pickup_location?.longitude.orZero(),
    ),
    desiredDropoffLocation = ShotlLocation(
        desired_dropoff_location?.latitude.orZero(),
        desired_dropoff_location?.longitude.orZero(),
    ),
    area = currentRide.area
)
