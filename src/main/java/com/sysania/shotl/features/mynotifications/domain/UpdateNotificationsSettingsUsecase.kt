/*
 * Sends changed push notification settings to the data source and reports the outcome as Unit on
 * success or ApiError on failure; it implements a suspend function type that takes the request
 * body as its only argument.
 */
package com.sysania.shotl.features.mynotifications.domain

import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSource
import com.sysania.utils.common.MyResultV2

class UpdateNotificationsSettingsUsecase(
    private val notificationsDataSource: MyNotificationsDataSource
) : suspend (BodyUpdateNotificationsSettings) -> MyResultV2<Unit, ApiError> {
    override suspend fun invoke(
        settings: BodyUpdateNotificationsSettings
    ): MyResultV2<Unit, ApiError> {
        return notificationsDataSource.updateNotificationsSettings(settings)
    }
}
