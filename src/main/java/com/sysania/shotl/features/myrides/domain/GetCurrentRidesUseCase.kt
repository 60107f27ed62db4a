/*
 * Fetches the user's current rides from the my-rides data source; the Unit parameter carries
 * nothing.
 */
package com.sysania.shotl.features.myrides.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.myrides.data.MyRidesDatasource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetCurrentRidesUseCase(private val myRidesDatasource: MyRidesDatasource) :
    UseCaseSuspend<Unit, MyResultV2<List<Ride>, ApiError>> {
    override suspend operator fun invoke(params: Unit): MyResultV2<List<Ride>, ApiError> =
        myRidesDatasource.getCurrentRides()
}
