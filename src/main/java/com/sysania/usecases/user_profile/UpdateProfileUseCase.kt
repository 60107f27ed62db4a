/*
 * Forwards a profile update to the cloud user data source and returns its success-or-error result
 * unchanged.
 */
package com.sysania.usecases.user_profile

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class UpdateProfileUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2
) : UseCaseSuspend<UpdateProfileParams, MyResultV2<Unit, ApiError>> {

    override suspend fun invoke(params: UpdateProfileParams): MyResultV2<Unit, ApiError> {
        // Null text fields become empty strings before the call, while a null wheelchair flag is
        // passed on as null.
        return cloudUserDataSourceV2.updateProfile(
            params.fullname.orEmpty(),
            params.email.orEmpty(),
            params.wheelchair,
            params.transportCardCode.orEmpty()
        )
    }

}
