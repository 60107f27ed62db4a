/*
 * Sends one step's answers to the cloud user data source for checking. It returns the
 * SignupStepInfo answered, or an ApiError, and stores nothing.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class ValidateSignupStepUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<SignupStepParams, MyResultV2<SignupStepInfo, ApiError>> {
    override suspend fun invoke(params: SignupStepParams): MyResultV2<SignupStepInfo, ApiError> =
        cloudUserDataSourceV2.validateSignupStep(params)
}
