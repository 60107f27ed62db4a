/*
 * Drives the loading screen by deciding, after a short pause, whether the user goes to the launch
 * flow, the main map screen or an error state. loginAndDispatch checks the stored URL and
 * connectivity, refreshes the network environment and calls the login use case. On success it
 * stores the user and session and runs the version check. Errors reach the UI through showError or
 * the base class's system-error channel. The navigation object supplies every destination and
 * intent.
 */
package com.sysania.shotl.features.loading.ui

import android.content.ActivityNotFoundException
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import com.sysania.shotl.common.domain.VersionControlParams
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.loading.domain.NavFromLoading
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.utils.FlavorManagement
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCase
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoadingViewModel(
    private val storeUserSessionUseCase: UseCase<String, Unit>,
    private val fetchAppSettingsUseCase: FetchAppSettingsUseCase,
    private val reloadEnvironmentsUrlUseCase: ReloadEnvironmentsUrlUseCase,
    private val versionControlUseCase: UseCase<VersionControlParams, Boolean>,
    private val info: InfoV2,
    private val loginUseCase: UseCaseSuspend<LoginParams?, MyResultV2<MyLoginInfo, ApiError>>,
    private val navFromLoading: NavFromLoading,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {

    /**
     * Starts as null, so collectors see no error until loginAndDispatch or a version decision sets
     * one.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    sealed class UIError {
        object NewVersionAvailable : UIError()

        class Toast(val msg: String?) : UIError()

        object NoConnection : UIError()

        object NewVersionMandatory : UIError()
    }

    /**
     * Fetching app settings is launched on creation in its own coroutine, and loginAndDispatch
     * does not wait for it.
     */
    init {
        viewModelScope.launch {
            fetchAppSettingsUseCase.invoke()
        }
    }

    /**
     * Tries the store app intent first. If launching it throws ActivityNotFoundException, it falls
     * back to the web URL intent.
     */
    fun goToGooglePlay() {
        try {
            intentTo(navFromLoading.getGooglePlayMarketIntent())
        } catch (exc: ActivityNotFoundException) {
            intentTo(navFromLoading.getGooglePlayUrlIntent())
        }
    }

    fun loginAndDispatch(isConnected: Boolean) = viewModelScope.launch {
        // Waits delayToInitializeLogin (2000 ms) before any check, and the wait is repeated on
        // every call.
        delay(delayToInitializeLogin)
        // An empty stored URL sends the user to the launch direction without a connectivity check
        // or a login attempt.
        if (localUserDataSourceV2.getUrlEnvironmentV2().isEmpty()) {
            goTo(navFromLoading.getLaunchActivityDirection())
            return@launch
        }
        if (!isConnected) {
            _showError.setNullAndValue(UIError.NoConnection)
            return@launch
        }
        reloadEnvironmentsUrlUseCase.reloadEnvironment()
        // When the flavor does not allow choosing an environment, the stored URL is overwritten
        // with the flavor's default API URL.
        if (!FlavorManagement.instance.config.environmentEnable) {
            localUserDataSourceV2.storeUrlEnvironmentV2(FlavorManagement.instance.config.apiUrlV2)
        }

        // A null parameter is passed, so the login use case is left to build its own credentials.
        when (val response = loginUseCase.invoke(null)) {
            is MyResultV2.Ok -> {
                localUserDataSourceV2.storeUser(response.value.toUser())
                response.value.session?.let {
                    storeUserSessionUseCase.invoke(it)
                }

                val currentVersion = info.app.versionCode
                // With current versionCode 40, a response flagging a new version 42 passes build
                // 42. Without the flag it passes 40, the current code.
                val newVersion = if (response.value.newVersionAvailable)
                    response.value.versionAvailable
                else currentVersion
                val hasToGoToMain = versionControlUseCase(
                    VersionControlParams(
                        isNewVersionAvailable = response.value.newVersionAvailable,
                        build = newVersion
                    )
                )
                // A true result goes straight to the map screen. A false result shows
                // NewVersionAvailable, and the user can still continue through
                // noUpdateVersionPlayStore.
                if (hasToGoToMain) {
                    goTo(navFromLoading.getMapServiceActivityDirection())
                } else {
                    _showError.setNullAndValue(UIError.NewVersionAvailable)
                }
            }
            is MyResultV2.Err -> {
                // A NotFound error is treated as no usable session and routes to the launch
                // direction instead of showing an error.
                if (response.error.errorType == ApiErrorTypes.NotFound) {
                    goTo(navFromLoading.getLaunchActivityDirection())
                } else {
                    val data = response.error.error
                    // Only this exact tag produces the mandatory-update state. Every other error
                    // becomes a toast, whose message may be null.
                    if (data?.tag == "deprecated-device-version") {
                        _showError.setNullAndValue(UIError.NewVersionMandatory)
                    } else {
                        _showSystemError.setValueAndNull(
                            SystemErrors.Toast(
                                response.error.error?.message
                            )
                        )
                    }
                }
            }
            is MyResultV2.NoInternet -> {
                _showError.setNullAndValue(UIError.NoConnection)
            }
        }
    }

    /**
     * Continues to the map screen after the user declines an optional update, the same destination
     * a passing version check reaches.
     */
    fun noUpdateVersionPlayStore() {
        goTo(navFromLoading.getMapServiceActivityDirection())
    }

    companion object {
        private const val delayToInitializeLogin = 2000L
    }
}
