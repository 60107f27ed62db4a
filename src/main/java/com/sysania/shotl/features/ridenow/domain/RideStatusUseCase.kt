/*
 * Fetches a ride's current status by handing the whole Ride to the data source and returning its
 * result as is.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class RideStatusUseCase(
    private val rideNowDataSource: RideNowDataSource
) : UseCaseSuspend<Ride, MyResultV2<Ride, ApiError>> {
    override suspend fun invoke(params: Ride): MyResultV2<Ride, ApiError> {
        // The full Ride is passed rather than only its id.
        return rideNowDataSource.rideStatus(ride = params)
    }
}
