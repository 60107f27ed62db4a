/*
 * Declares how the payments ephemeral key is fetched, returning either the response or an ApiError
 * inside MyResultV2.
 */
package com.sysania.data.repository

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.utils.common.MyResultV2

interface IUserRepository {
    suspend fun getEphemeralKey():MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError>

}
