/*
 * Confirms a password reset through the cloud user data source. Success carries no value, and API
 * errors or no internet come back unchanged.
 */
package com.sysania.shotl.features.forgotpassword.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ResetPassordConfirmUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<ResetPasswordConfirmParams, MyResultV2<Unit, ApiError>> {
    override suspend fun invoke(params: ResetPasswordConfirmParams): MyResultV2<Unit, ApiError> =
        cloudUserDataSourceV2.resetPasswordConfirm(params)
}
