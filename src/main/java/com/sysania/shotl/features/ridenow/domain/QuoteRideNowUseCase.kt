/*
 * Builds the request body for a ride-now quote out of a ride's fields. It then hands that body and
 * the ride itself to the ride-now data source and returns its result unchanged.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengerFareType
import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengers
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatLngPlace
import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

/**
 * Asks the backend for a ride now between the ride's desired places, for its passengers; the
 * quote comes back on the ride.
 */
class QuoteRideNowUseCase(
    private val rideNowDataSource: RideNowDataSource
) : UseCaseSuspend<Ride, MyResultV2<Ride, ApiError>> {
    override suspend fun invoke(params: Ride): MyResultV2<Ride, ApiError> {
        // Missing values still send a request: no area sends an empty area id, and a missing
        // pickup or dropoff sends a default ShotlLocation. Each fare-type entry of the count map
        // becomes one body entry, so {A=2, B=1} sends two entries.
        val body = BodyQuoteRideNow(
            Ride.TYPE.RIDE_NOW.name,
            params.area?.id ?: "",
            GeneralBodyLatLngPlace(params.desiredPickupLocation ?: ShotlLocation()),
            GeneralBodyLatLngPlace(params.desiredDropoffLocation ?: ShotlLocation()),
            GeneralBodyPassengers(params.getPassengersByType.regular, params.getPassengersByType.wheelchair),
            params.passengersFareTypesCount.map { GeneralBodyPassengerFareType(fareType = it.key, count = it.value) }
        )
        return rideNowDataSource.quote(body, params)
    }
}
