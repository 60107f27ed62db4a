/*
 * Confirms a ride payment by passing ConfirmRidePaymentParams unchanged to PaymentsDataSource and
 * returning its MyResultV2, which holds Unit on success or an ApiError.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ConfirmRidePaymentUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<ConfirmRidePaymentParams, MyResultV2<Unit, ApiError>> {

    override suspend fun invoke(params: ConfirmRidePaymentParams) =
        paymentsDataSource.confirmRidePayment(params)
}
