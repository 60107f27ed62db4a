/*
 * Confirms a ride-now booking by forwarding the ride id and its payment method id to the data
 * source.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ConfirmRideNowUseCase(
    private val rideNowDataSource: RideNowDataSource
) : UseCaseSuspend<Ride, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(ride: Ride): MyResultV2<Unit, ApiError> {
        // The payment method id is null when the ride has no payment properties, while a null ride
        // id becomes an empty string.
        return rideNowDataSource.confirm(
            rideId = ride.id ?: "", paymentMethodId = ride.paymentsRideProperties?.paymentMethodId
        )
    }
}
