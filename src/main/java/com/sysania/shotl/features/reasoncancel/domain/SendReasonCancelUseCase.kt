/*
 * Passes the cancellation reason parameters straight to the data source and returns its result
 * unchanged, matching the suspend use case type that ReasonCancelViewModel takes.
 */
package com.sysania.shotl.features.reasoncancel.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.reasoncancel.data.SendReasonDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class SendReasonCancelUseCase(private val dataSource: SendReasonDataSource): UseCaseSuspend<SendReasonParams, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(sendReason: SendReasonParams): MyResultV2<Unit, ApiError> {

        return dataSource.sendReason(sendReason)
    }
}
