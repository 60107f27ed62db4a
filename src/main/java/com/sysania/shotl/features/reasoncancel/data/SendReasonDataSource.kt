/*
 * Contract for submitting a ride cancellation reason, giving Unit on success or an ApiError on
 * failure.
 */
package com.sysania.shotl.features.reasoncancel.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.reasoncancel.domain.SendReasonParams
import com.sysania.utils.common.MyResultV2

interface SendReasonDataSource {
    suspend fun sendReason(sendReasonParams: SendReasonParams) : MyResultV2<Unit, ApiError>
}
