/*
 * Forwards cancellation reasons to the remote API through ShotlCalls.
 */
package com.sysania.shotl.features.reasoncancel.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.reasoncancel.domain.SendReasonParams
import com.sysania.utils.common.MyResultV2

class SendReasonDataSourceImpl(private val shotlCalls: ShotlCalls) : SendReasonDataSource {
    override suspend fun sendReason(sendReasonParams: SendReasonParams): MyResultV2<Unit, ApiError> {
        // A null rideId or reason is sent as an empty string rather than rejected, while
        // otherReason passes through unchanged and may be null.
        return shotlCalls.sendReasonCancel(
            sendReasonParams.rideId ?: "",
            sendReasonParams.reason ?: "",
            sendReasonParams.otherReason
        )
    }
}
