/*
 * Requests a setup intent from PaymentsDataSource and returns its MyResultV2, with a String on
 * success or an ApiError.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class SetupIntentStripeUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<Unit, MyResultV2<String, ApiError>> {

    /**
     * Takes Unit because the data-source call needs no input.
     */
    override suspend fun invoke(params: Unit) =
        paymentsDataSource.setupIntent()
}
