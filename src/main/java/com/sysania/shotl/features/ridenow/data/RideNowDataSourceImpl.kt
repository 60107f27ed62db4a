/*
 * Implements RideNowDataSource by forwarding each call unchanged to ShotlCalls, so results and
 * ApiError values come straight from that layer. Its only state is the ShotlCalls instance
 * supplied at construction.
 */
package com.sysania.shotl.features.ridenow.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.confirmride.BodyConfirmRide
import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.utils.common.MyResultV2

class RideNowDataSourceImpl(
    private val shotlCalls: ShotlCalls
) : RideNowDataSource {

    override suspend fun quote(
        body: BodyQuoteRideNow,
        currentRide:Ride
    ): MyResultV2<Ride, ApiError> {
        // currentRide goes along with the body, and the Ride inside a successful result is
        // whatever ShotlCalls builds from both.
        return shotlCalls.quoteRideNow(body, currentRide)
    }

    override suspend fun confirm(
        rideId: String,
        paymentMethodId: String?
    ): MyResultV2<Unit, ApiError> {
        // The nullable payment method id is wrapped in BodyConfirmRide as given, so null reaches
        // the request body rather than being rejected here.
        return shotlCalls.confirmRide(rideId, BodyConfirmRide(paymentMethodId))
    }

    override suspend fun cancel(
        rideId: String,
    ): MyResultV2<Unit, ApiError> {
        return shotlCalls.cancelRide(rideId)
    }

    override suspend fun rideStatus(ride:Ride): MyResultV2<Ride, ApiError> {
        return shotlCalls.rideStatus(ride)
    }

    override suspend fun checkActiveRide(): MyResultV2<String, ApiError> {
        return shotlCalls.checkActiveRide()
    }
}
