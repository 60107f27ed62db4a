/*
 * Marks one notification as read by passing its id straight to the data source; the result carries
 * either a String on success or an ApiError on failure.
 */
package com.sysania.shotl.features.mynotifications.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class MarkNotificationReadUseCase(
        private val myNotificationsDataSource: MyNotificationsDataSource
) : UseCaseSuspend<String, MyResultV2<String, ApiError>> {
    override suspend operator fun invoke(id: String): MyResultV2<String, ApiError> {
        return myNotificationsDataSource.markNotificationRead(id)
    }
}
