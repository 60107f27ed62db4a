package com.sysania.shotl.features.myrides.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.myrides.data.MyRidesDatasource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetHistoryRidesUseCase(private val myRidesDatasource: MyRidesDatasource) :
    UseCaseSuspend<HistoryRidesParams, List<Ride>> {

    /**
     * Forwards params to the datasource unchanged and returns its result as is: either the ride
     * list or an ApiError.
     */
    override suspend operator fun invoke(params: HistoryRidesParams): MyResultV2<List<Ride>, ApiError> {
        return myRidesDatasource.getHistoryRides(params)
    }
}
