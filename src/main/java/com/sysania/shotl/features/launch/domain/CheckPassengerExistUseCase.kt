/*
 * Asks the cloud user data source whether a passenger is registered under a phone number.
 */
package com.sysania.shotl.features.launch.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

/**
 * Ok when a passenger has this phone number; an unknown number comes back as NotFound.
 */
class CheckPassengerExistUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<String, MyResultV2<Unit, ApiError>> {
    /**
     * The number goes to the data source as it is, and its result comes back unchanged.
     */
    override suspend fun invoke(params: String): MyResultV2<Unit, ApiError> =
        cloudUserDataSourceV2.checkPassengerExistFromApi(params)
}
