/*
 * Exposes cancelling a ride as a suspend use case. The string parameter goes straight to the
 * datasource's cancelCurrentRide, and its result is returned unchanged.
 */
package com.sysania.shotl.features.myrides.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.myrides.data.MyRidesDatasource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class CancelCurrentRideUseCase(private val myRidesDatasource: MyRidesDatasource) :
    UseCaseSuspend<String, MyResultV2<Unit, ApiError>> {

    override suspend operator fun invoke(params: String): MyResultV2<Unit, ApiError> {
        return myRidesDatasource.cancelCurrentRide(params)
    }
}
