/*
 * Authorizes a password reset by passing its parameters to the cloud user data source. The Ok
 * value is a string, and errors or a missing network come back unchanged.
 */
package com.sysania.shotl.features.forgotpassword.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ResetPassordAuthorizeUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<ResetPasswordAuthorizeParams, MyResultV2<String, ApiError>> {
    override suspend fun invoke(params: ResetPasswordAuthorizeParams): MyResultV2<String, ApiError> =
        cloudUserDataSourceV2.resetPasswordAuthorize(params)
}
