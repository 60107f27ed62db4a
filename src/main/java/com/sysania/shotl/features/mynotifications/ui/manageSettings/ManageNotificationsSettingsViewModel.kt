/*
 * Backs a notification-settings screen. getNotificationsSettings loads the stored list into
 * settings, and updateNotificationsSettings sends seven switches to the update use case. Both run
 * in viewModelScope and raise the inherited loading flag around the call. Each of the three
 * MyResultV2 outcomes is then mapped to a snackbar on the inherited error channel, or, for a
 * successful load, to settings.
 */
package com.sysania.shotl.features.mynotifications.ui.manageSettings

import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.mynotifications.domain.GetNotificationsSettingsUseCase
import com.sysania.shotl.features.mynotifications.domain.UpdateNotificationsSettingsUsecase
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ManageNotificationsSettingsViewModel(
    private val getNotificationsSettingsUseCase: GetNotificationsSettingsUseCase,
    private val updateNotificationsSetUseCase: UpdateNotificationsSettingsUsecase
): BaseViewModel() {

    /**
     * Holds null until a load succeeds; an Err or NoInternet result leaves whatever value it
     * already had in place.
     */
    private val _settings = MutableStateFlow<List<PushNotificationsSettings>?>(null)
    val settings: StateFlow<List<PushNotificationsSettings>?> = _settings

    fun getNotificationsSettings() {
        viewModelScope.launch {
            _showLoading.value = true
            val result = getNotificationsSettingsUseCase()
            when (result) {
                is MyResultV2.Ok -> {
                    _settings.setNullAndValue(result.value)
                }
                is MyResultV2.Err -> {
                    // The text comes from the nested error message and is null when the API error
                    // carries no message.
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(result.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar())
                }
            }
            // Runs after every branch of the when, so loading is cleared on Ok, Err and NoInternet
            // alike.
            _showLoading.value = false
        }
    }

    fun updateNotificationsSettings(
        imHere: Boolean,
        noShow: Boolean,
        scheduleRideReminder: Boolean,
        scheduleRideLastReminder: Boolean,
        rideDelayed: Boolean,
        generalAlerts: Boolean,
        serviceAlerts: Boolean
    ) {
        // Arguments map by position onto the body's constructor, so their order here must match
        // BodyUpdateNotificationsSettings.
        val body = BodyUpdateNotificationsSettings(
            imHere,
            noShow,
            scheduleRideReminder,
            scheduleRideLastReminder,
            rideDelayed,
            generalAlerts,
            serviceAlerts
        )

        viewModelScope.launch {
            _showLoading.value = true
            val result = updateNotificationsSetUseCase.invoke(body)
            when (result) {
                is MyResultV2.Ok -> {
                    // Success is reported through the same error channel, with a constant key as
                    // the snackbar text. settings is not reloaded here, so call
                    // getNotificationsSettings to see the stored values.
                    _showSystemError.setValueAndNull(
                        SystemErrors.Snackbar(
                            "UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY"
                        )
                    )
                }
                is MyResultV2.Err -> {
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar(result.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showSystemError.setValueAndNull(SystemErrors.Snackbar())
                }
            }
            _showLoading.value = false
        }
    }

}
