/*
 * Fetches the user's push notification settings by forwarding to the notifications data source;
 * the class implements a suspend function type, so an instance is called directly like a
 * no-argument function.
 */
package com.sysania.shotl.features.mynotifications.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSource
import com.sysania.utils.common.MyResultV2

class GetNotificationsSettingsUseCase (
    private val notificationsDataSource: MyNotificationsDataSource
): suspend () -> MyResultV2<List<PushNotificationsSettings>, ApiError>{
    override suspend fun invoke(): MyResultV2<List<PushNotificationsSettings>, ApiError> {
        return notificationsDataSource.getNotificationsSettings()
    }
}
