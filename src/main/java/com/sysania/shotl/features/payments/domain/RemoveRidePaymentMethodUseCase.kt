/*
 * Asks PaymentsDataSource to remove the payment method of a ride and returns Unit or an ApiError.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class RemoveRidePaymentMethodUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<String, MyResultV2<Unit, ApiError>> {
    /**
     * The use case input is the bare ride id string, passed on as the named rideId argument.
     */
    override suspend fun invoke(rideId: String) =
        paymentsDataSource.removeRidePaymentMethod(rideId = rideId)
}
