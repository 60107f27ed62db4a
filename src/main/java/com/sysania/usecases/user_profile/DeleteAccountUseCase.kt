/*
 * Hands the deletion to the cloud data source and returns its MyResultV2 unchanged, so success or
 * an ApiError reaches the caller as it came.
 */
package com.sysania.usecases.user_profile

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class DeleteAccountUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<Unit, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: Unit): MyResultV2<Unit, ApiError> = cloudUserDataSourceV2.deleteAccount()
}
