/*
 * Asks the cloud user data source to begin signup. It returns the id string given on success, or
 * an ApiError, and takes no input.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

/**
 * Opens a signup validation; its id (token) carries the following steps.
 */
class StartSignupFlowUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<Unit, MyResultV2<String, ApiError>> {
    override suspend fun invoke(params: Unit): MyResultV2<String, ApiError> = cloudUserDataSourceV2.startSignupFlow()
}
