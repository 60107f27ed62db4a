/*
 * Loads the notification list and marks single notifications as read by running two injected
 * suspend use cases in viewModelScope, then publishing their results through state flows. Each
 * method sets the loading flag before calling its use case and clears it in each handled result
 * branch. An Ok result goes to notifications or notificationIdRead. An Err result sends a snackbar
 * with the API error's message, and NoInternet sends one with no message. The fetch parameter is
 * fixed at construction, so every getNotifications call requests the same data.
 */
package com.sysania.shotl.features.mynotifications.ui

import androidx.lifecycle.viewModelScope
import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyNotificationsViewModel(
    private val myNotificationsUseCase: UseCaseSuspend<NotificationsDataParam, MyResultV2<List<MyNotification>, ApiError>>,
    private val notificationsDataParam: NotificationsDataParam,
    private val markNotificationReadUseCase: UseCaseSuspend<String, MyResultV2<String, ApiError>>
) : BaseViewModel() {

    /**
     * Null until the first successful load, so observers can tell "not loaded yet" apart from a
     * loaded empty list.
     */
    private val _notifications = MutableStateFlow<List<MyNotification>?>(null)
    val notifications: StateFlow<List<MyNotification>?> = _notifications

    /**
     * Holds the id returned by the mark-read use case, not the id passed in.
     */
    private val _notificationIdRead = MutableStateFlow<String?>("")
    val notificationIdRead = _notificationIdRead


    fun getNotifications() {
        viewModelScope.launch {
            _showLoading.value = true
            // Suspends here, so the loading flag stays true until one of the branches below resets
            // it.
            val data = myNotificationsUseCase(notificationsDataParam)
            when (data) {
                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    _notifications.setNullAndValue(data.value)
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    // The nested error may be null, which yields a snackbar with a null message,
                    // like the NoInternet case.
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(data.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(null))
                }
            }
        }
    }

    fun markNotificationRead(id: String) {
        viewModelScope.launch {
            _showLoading.value = true
            // On Ok, the use case's returned string is published, not this argument.
            val data = markNotificationReadUseCase(id)
            when (data) {
                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    _notificationIdRead.setNullAndValue(data.value)
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(data.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(null))
                }
            }
        }
    }


}
