/*
 * Turns a ResponseGetHistoryRides into a domain Ride tagged with the HISTORY tab. Enum-like
 * strings go through valueOf inside try/catch, so an unknown value falls back to null or a fixed
 * default instead of throwing, and missing nested data leads to null or unset fields.
 */
@file:JvmName("ResponseGetHistoryRidesKt")

package com.sysania.domain.api.shotl.responses.gethistoryrides

import com.sysania.domain.api.shotl.responses.generalpayments.toDomain
import com.sysania.domain.api.shotl.responses.generalpayments.toDomainNoDivide
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.utils.orFalse

fun ResponseGetHistoryRides.toDomain(): Ride {
    // The passenger count adds regular and wheelchair counts, taking a missing one as 0, so
    // regular 2 with no wheelchair value gives 2.
    return Ride(
            id = id,
            pickupStopLocation = scheduled_pickup_place.let {
                // A location is built only when both coordinates are present; a place with just
                // one of them, or no place at all, yields null.
                val lat = it?.latitude
                val lng = it?.longitude
                if (lat != null && lng != null){
                    ShotlLocation(
                            addr = it.address,
                            latitude = lat,
                            longitude = lng
                    )
                }else null


            },
            dropoffStopLocation = scheduled_dropoff_place.let {
                val lat = it?.latitude
                val lng = it?.longitude
                if (lat != null && lng != null){
                    ShotlLocation(
                            addr = it.address,
                            latitude = lat,
                            longitude = lng
                    )
                }else null
            },
            code = code,
            expectedPickupTime = expected_pickup,
            effectivePickupTime = effective_pickup,
            effectiveDropOffTime = effective_dropoff,
            passengers = ((passengers?.regular ?: 0) + (passengers?.wheelchair ?: 0)),
            type = type?.let {
                // valueOf throws for a name that matches no constant, so an unknown type string
                // becomes null instead of failing the whole mapping; status below follows the same
                // rule.
                try {
                    Ride.TYPE.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            },
            status = status?.let {
                try {
                    Ride.STATUS.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            },
            tab = Ride.TAB.HISTORY,
            area = Area(
                    config = AreaConfig(
                            payments = PaymentsAreaConfig(
                                    paymentsEnabled = area_payments_configuration?.active.orFalse(),
                                    payLaterOnBusAllowed = area_payments_configuration?.enable_in_vehicle.orFalse(),
                            )
                    ),
                    name = area_name,
                    id = area_id,
                    timezone = timezone,
                    transportMode = area_transport_mode.let {
                        try {
                            // toString turns a null mode into the text "null", which matches no
                            // constant, so a missing mode and an unknown mode both end up as DRT.
                            TransportMode.valueOf(area_transport_mode.toString())
                        } catch (e: Exception) {
                            TransportMode.DRT
                        }
                    }
            ),
            paymentsRideProperties = area_payments_configuration?.let {
                // Payment properties exist only when the area's payment configuration is present
                // and active; otherwise the ride gets null.
                if (it.active.orFalse()) {
                    PaymentsRideProperties(
                            paymentStatus = try {
                                // A missing payment_status becomes the empty string, which valueOf
                                // rejects, so it maps to NOT_APPLICABLE like any unknown status.
                                PaymentsRideProperties.STATUS.valueOf(payment_status.orEmpty())
                            } catch (e: Exception) {
                                PaymentsRideProperties.STATUS.NOT_APPLICABLE
                            },
                            totalPrice = price?.toDomainNoDivide(),
                            breakDown = price?.breakdown?.toDomain(),
                            fareType = try {
                                // The fare type is upper-cased before lookup, so "fixed" and
                                // "FIXED" resolve alike; a missing fare type becomes empty and
                                // yields null.
                                Ride.FareType.valueOf(price?.fare_type?.uppercase().orEmpty())
                            } catch (e: Exception) {
                                null
                            }
                    )
                } else {
                    null
                }
            }
    )
}
