/*
 * Contract for the ride-now backend operations: quoting, confirming, cancelling, polling status
 * and checking for an active ride. Each suspend call returns MyResultV2 holding either the success
 * value or an ApiError.
 */
package com.sysania.shotl.features.ridenow.data

import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.utils.common.MyResultV2

interface RideNowDataSource {
    suspend fun quote(
        body: BodyQuoteRideNow,
        currentRide: Ride
    ): MyResultV2<Ride, ApiError>

    /**
     * paymentMethodId may be null, so confirming without a chosen payment method is allowed by
     * this signature.
     */
    suspend fun confirm(
        rideId: String,
        paymentMethodId: String?
    ): MyResultV2<Unit, ApiError>

    suspend fun cancel(
        rideId: String,
    ): MyResultV2<Unit, ApiError>

    suspend fun rideStatus(ride: Ride): MyResultV2<Ride, ApiError>
    suspend fun checkActiveRide(): MyResultV2<String, ApiError>
}
