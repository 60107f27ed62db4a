/*
 * Implements the notifications data source by handing each call, with its arguments unchanged,
 * straight to ShotlCalls. Nothing is cached, mapped or translated here, so callers get exactly the
 * values and ApiError results that ShotlCalls returns.
 */
package com.sysania.shotl.features.mynotifications.data

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.utils.common.MyResultV2

/**
 * The only state is the injected ShotlCalls, so building a new instance on every injection, as the
 * Koin factory does, has no side effects.
 */
class MyNotificationsDataSourceImpl(
    private val shotlCalls: ShotlCalls
) : MyNotificationsDataSource {
    override suspend fun getNotifications(notificationsDataParam: NotificationsDataParam): MyResultV2<List<MyNotification>, ApiError> {
        return shotlCalls.getNotifications(notificationsDataParam)
    }

    /**
     * The id is forwarded exactly as given; any check on it is left to ShotlCalls.
     */
    override suspend fun markNotificationRead(id: String): MyResultV2<String, ApiError> {
        return shotlCalls.markNotificationRead(id)
    }

    override suspend fun getNotificationsSettings(): MyResultV2<List<PushNotificationsSettings>, ApiError> {
        return shotlCalls.getNotificationsSettings()
    }

    override suspend fun updateNotificationsSettings(updateNotificationsSettings: BodyUpdateNotificationsSettings): MyResultV2<Unit, ApiError> {
        return shotlCalls.updateNotificationsSettings(updateNotificationsSettings)
    }

}
