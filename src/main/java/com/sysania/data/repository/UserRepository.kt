/*
 * Serves the ephemeral-key request by forwarding it to a cloud data source that is built around
 * the Koin-injected ShotlCalls.
 */
package com.sysania.data.repository

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2Impl
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.utils.common.MyResultV2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserRepository :
    IUserRepository,
    KoinComponent {
    private val shotlCalls:  ShotlCalls by inject()
    /**
     * Reading shotlCalls here resolves the lazy Koin injection during construction, so ShotlCalls
     * must already be registered in Koin before any UserRepository is created.
     */
    private val cloudUserDataV2: CloudUserDataSourceV2=
        CloudUserDataSourceV2Impl(shotlCalls)

    override suspend fun getEphemeralKey():MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError>{
    return cloudUserDataV2.getEphemeralKey()
    }
}
