/*
 * Confirms a scheduled ride by passing the ride id and payment method id from the params to the
 * data source's confirm call, then returning its Unit-or-ApiError result unchanged.
 */
package com.sysania.shotl.features.scheduleride.confirm.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ConfirmScheduleRideUseCase(
    private val scheduleRidesDataSource: ScheduleRidesDataSource,
) :
    UseCaseSuspend<ConfirmScheduleRideUseCaseParams, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: ConfirmScheduleRideUseCaseParams): MyResultV2<Unit, ApiError> {
        return scheduleRidesDataSource.confirm(params.rideId, params.paymentMethodId)
    }
}
