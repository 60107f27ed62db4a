/*
 * Declares the suspending operations for fetching notifications, marking one as read, and reading
 * and updating push-notification settings. Each returns a MyResultV2 holding either its payload or
 * an ApiError.
 */
package com.sysania.shotl.features.mynotifications.data

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.utils.common.MyResultV2

interface MyNotificationsDataSource {

    suspend fun getNotifications(notificationsDataParam: NotificationsDataParam):
            MyResultV2<List<MyNotification>, ApiError>

    /**
     * The id is passed in as a String, and the success payload is a String as well.
     */
    suspend fun markNotificationRead(id: String):
            MyResultV2<String, ApiError>

    suspend fun getNotificationsSettings():
            MyResultV2<List<PushNotificationsSettings>, ApiError>

    /**
     * On success this carries only Unit, so callers learn whether the update worked but get no
     * settings back.
     */
    suspend fun updateNotificationsSettings(updateNotificationsSettings: BodyUpdateNotificationsSettings):
            MyResultV2<Unit, ApiError>

}
