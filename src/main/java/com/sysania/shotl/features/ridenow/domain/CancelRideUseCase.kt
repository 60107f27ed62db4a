/*
 * Cancels a ride by delegating to the data source with the ride's id and returning its
 * Unit-or-ApiError result unchanged.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class CancelRideUseCase(
    private val rideNowDataSource: RideNowDataSource
) : UseCaseSuspend<Ride, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: Ride): MyResultV2<Unit, ApiError> {
       // A null ride id is passed on as an empty string instead of failing here.
       return rideNowDataSource.cancel(rideId = params.id ?: "")
    }

}
