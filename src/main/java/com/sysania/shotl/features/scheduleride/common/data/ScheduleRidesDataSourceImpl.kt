/*
 * Implements ScheduleRidesDataSource by delegating to ShotlCalls. Time ranges and confirm pass
 * straight through, while quote builds a request body from the cart rides. The first ride's
 * transport mode chooses between a DRT body and a hybrid body. In the DRT body, area, locations
 * and passengers come from the first ride only, and each ride adds just its pickup time; the
 * hybrid body gets one full trip per ride. Both branches also pass the first ride to the call
 * alongside the body.
 */
package com.sysania.shotl.features.scheduleride.common.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengerFareType
import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengers
import com.sysania.domain.api.shotl.bodies.confirmride.BodyConfirmRide
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatLngPlace
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyDesiredTrip
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteDesiredRequest
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteHybridScheduleRides
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteScheduleRides
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.utils.common.MyResultV2

class ScheduleRidesDataSourceImpl constructor(
    private val shotlCalls: ShotlCalls
) : ScheduleRidesDataSource {

    override suspend fun scheduleRideTimeRanges(
        params: ScheduleRideTimeParams
    ): MyResultV2<ScheduleRideTimeRanges, ApiError> {
        return shotlCalls.getScheduleRideTimeRanges(
            params
        )
    }

    override suspend fun quote(ridesFromCart: List<Ride>): MyResultV2<List<Ride>, ApiError> {
        // Indexing element 0 throws on an empty list, so callers must pass at least one ride.
        val ride = ridesFromCart[0]

        // A null area makes this comparison false, so such a ride goes down the hybrid branch.
        return if (ridesFromCart[0].area?.transportMode == TransportMode.DRT) {
            val areaId = ridesFromCart[0].area?.id ?: ""
            // A missing location is replaced by a default ShotlLocation() instead of failing.
            val pickUp = GeneralBodyLatLngPlace(ridesFromCart[0].desiredPickupLocation ?: ShotlLocation())
            val dropOff = GeneralBodyLatLngPlace(ridesFromCart[0].desiredDropoffLocation ?: ShotlLocation())
            // With fare-type counts present, regular is their sum, minus one when the wheelchair
            // flag is set. For example, counts of 2 and 1 with wheelchair true give 2 regular.
            // Without counts, getPassengersByType.regular is used; wheelchair always comes from
            // getPassengersByType.
            val passengers = GeneralBodyPassengers(
                if (ridesFromCart[0].passengersFareTypesCount.isNotEmpty()) {
                    if (ridesFromCart[0].wheelchair) ridesFromCart[0].passengersFareTypesCount.values.sum() - 1
                    else ridesFromCart[0].passengersFareTypesCount.values.sum()
                } else ridesFromCart[0].getPassengersByType.regular,
                ridesFromCart[0].getPassengersByType.wheelchair
            )
            // Each fare-type entry becomes one body item, so an empty map sends an empty list.
            val passengersFareTypesCount = ridesFromCart[0].passengersFareTypesCount.map { p ->
                GeneralBodyPassengerFareType(
                    fareType = p.key,
                    count = p.value
                )
            }

            val ridesToQuote = mutableListOf<BodyQuoteDesiredRequest>()
            // One desired request per cart ride, carrying only its pickup time; the other fields
            // of later rides are not sent.
            ridesFromCart.map { ride ->
                ridesToQuote.add(
                    BodyQuoteDesiredRequest (
                        desiredPickupTime = ride.scheduleRideProperties.desiredPickupTime
                    )
                )
            }

            // The body type is fixed to "SCHEDULE_RIDE", and the first ride goes in as the second
            // argument.
            shotlCalls.quoteScheduleRide(
                BodyQuoteScheduleRides(
                    type = "SCHEDULE_RIDE",
                    areaId = areaId,
                    desiredPickupLocation = pickUp,
                    desiredDropoffLocation = dropOff,
                    desiredRequest = ridesToQuote,
                    passengers = passengers,
                    passengersFareType = passengersFareTypesCount
                ),
                ride
            )
        } else {
            val ridesToQuote = mutableListOf<BodyDesiredTrip>()
            // Unlike the DRT branch, each ride supplies its own area, live expedition, pickup,
            // dropoff and passenger counts.
            ridesFromCart.map { ride ->
                ridesToQuote.add(
                    BodyDesiredTrip(
                        areaId = ride.area?.id ?: "",
                        liveExpeditionId = ride.hybridTripSchedule.liveExpeditionId,
                        pickup = ride.hybridTripSchedule.pickup,
                        dropoff = ride.hybridTripSchedule.dropoff,
                        passengers = GeneralBodyPassengers(
                            regular = ride.getPassengersByType.regular,
                            wheelchair = ride.getPassengersByType.wheelchair
                        )
                    )
                )
            }
            // The first ride is passed as the second argument, as in the DRT branch.
            shotlCalls.quoteHybridScheduleRide(
                BodyQuoteHybridScheduleRides(
                    desiredTrips = ridesToQuote
                ),
                ride
            )
        }
    }

    /**
     * A null paymentMethodId is passed through unchanged as rideIncidentPaymentId in the body.
     */
    override suspend fun confirm(rideId: String, paymentMethodId: String?): MyResultV2<Unit, ApiError> {
        return shotlCalls.confirmRide(
            rideId = rideId,
            bodyConfirmRide = BodyConfirmRide(
                rideIncidentPaymentId = paymentMethodId
            )
        )
    }
}
