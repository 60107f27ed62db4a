/*
 * Updates a ride's payment method by passing UpdateRidePaymentMethodParams straight to
 * PaymentsDataSource, yielding Unit or an ApiError, with no checks at this layer.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class UpdateRidePaymentMethodUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<UpdateRidePaymentMethodParams, MyResultV2<Unit, ApiError>> {

    override suspend fun invoke(params: UpdateRidePaymentMethodParams) =
        paymentsDataSource.updateRidePaymentMethod(params)
}
