/*
 * Fetches an ephemeral key response from PaymentsDataSource and returns its MyResultV2, holding
 * the key response or an ApiError.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetEphemeralKeyUseCase(
    private val paymentsDataSource: PaymentsDataSource
) : UseCaseSuspend<Unit, MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError>> {
    /**
     * The Unit parameter only satisfies UseCaseSuspend and is not used by the call.
     */
    override suspend fun invoke(
        params: Unit
    ) = paymentsDataSource.getEphemeralKey()

}
