/*
 * Checks a password-reset step by passing its parameters to the cloud user data source and returns
 * that result as it is; success carries no value.
 */
package com.sysania.shotl.features.forgotpassword.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ResetPassordCheckUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<ResetPasswordCheckParams, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: ResetPasswordCheckParams): MyResultV2<Unit, ApiError> =
        cloudUserDataSourceV2.resetPasswordCheck(params)
}
