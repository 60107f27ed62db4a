/*
 * Fetches history rides as a suspend use case. HistoryRidesParams go to the datasource, and a
 * successful list comes back as a MutableList.
 */
package com.sysania.shotl.features.myrides.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.myrides.data.MyRidesDatasource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetHistoryRidesUseCase(private val myRidesDatasource: MyRidesDatasource) :
    UseCaseSuspend<HistoryRidesParams, MyResultV2<MutableList<Ride>, ApiError>> {

    override suspend operator fun invoke(params: HistoryRidesParams): MyResultV2<MutableList<Ride>, ApiError> {
        // The when is the return value, so it must be exhaustive. Only Ok is rebuilt, with a new
        // mutable copy of the list; Err and NoInternet are returned as they are.
        return when (val result = myRidesDatasource.getHistoryRides(params)) {
            is MyResultV2.Ok -> MyResultV2.Ok(result.value.toMutableList())
            is MyResultV2.Err -> result
            MyResultV2.NoInternet -> MyResultV2.NoInternet
        }
    }
}
