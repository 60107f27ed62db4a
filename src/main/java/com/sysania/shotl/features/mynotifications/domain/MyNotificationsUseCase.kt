/*
 * Loads the notification list for the given NotificationsDataParam by delegating to the data
 * source, returning either a list of MyNotification or an ApiError; because invoke is an operator,
 * callers use the instance itself as a function.
 */
package com.sysania.shotl.features.mynotifications.domain

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class MyNotificationsUseCase(
        private val notificationsDataSource: MyNotificationsDataSource
) : UseCaseSuspend<NotificationsDataParam, MyResultV2<List<MyNotification>, ApiError>> {
    override suspend operator fun invoke(params: NotificationsDataParam): MyResultV2<List<MyNotification>, ApiError> {
        return notificationsDataSource.getNotifications(params)
    }
}
