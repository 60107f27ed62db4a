/*
 * Sets a ride's paid state by unpacking PayRideParams into the rideId and paid arguments of
 * PaymentsDataSource.payRide, returning Unit or an ApiError.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class PayRideUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<PayRideParams, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: PayRideParams) =
        paymentsDataSource.payRide(params.rideId, params.paid)
}
