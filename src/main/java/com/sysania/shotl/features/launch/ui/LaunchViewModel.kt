/*
 * Backs the launch screen. sendPhone looks up a passenger by formatted phone number and branches
 * on the result: login screen on success, captcha flag or signup on not-found, error toast on
 * other API errors, and error screen on no internet. Loading, error and navigation go through
 * members inherited from BaseViewModel. The remaining methods forward environment selection to
 * ReloadEnvironmentsUrlUseCase or navigate to the legal documents direction.
 */
package com.sysania.shotl.features.launch.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.shotl.common.formatPhoneNumber
import com.sysania.shotl.common.domain.IsCaptchaEnabledUseCase
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.utils.setValueAndNull
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LaunchViewModel(
    private val checkPassengerExistUseCase: UseCaseSuspend<String, MyResultV2<Unit, ApiError>>,
    private val reloadEnvironmentsUrlUseCase: ReloadEnvironmentsUrlUseCase,
    private val isCaptchaEnabledUseCase: IsCaptchaEnabledUseCase,
    private val errorActivityDirection: Direction,
    private val loginActivityIntent: Intent,
    private val signupActivityIntent: Intent,
    private val legalDocumentsActivityDirection: Direction
) : BaseViewModel() {

    /**
     * The flavor is read once at construction and the flow is never updated, so this LiveData is
     * true only for the CITYLINK flavor and stays constant.
     */
    val visibilitySubtitle =
        MutableStateFlow(FlavorManagement.instance.isFlavor(Flavor.CITYLINK)).asLiveData()
    /**
     * Starts false and is set true only on not-found with captcha enabled. Success and no-internet
     * reset it to false, while other errors leave it as it was.
     */
    private val _checkCaptcha = MutableLiveData(false)
    val checkCaptcha: LiveData<Boolean>
        get() = _checkCaptcha

    fun sendPhone(phoneNumber: String, countryCode: String) {
        // Set before the coroutine starts so the indicator appears immediately. Every result
        // branch clears it.
        _showLoading.value = true
        viewModelScope.launch {
            // Only the lookup uses the formatted number. The login and signup intents receive the
            // raw phoneNumber as typed.
            val result: MyResultV2<Unit, ApiError> =
                checkPassengerExistUseCase(phoneNumber.formatPhoneNumber())

            when (result) {
                is MyResultV2.Err -> {
                    val error = result.error
                    _showLoading.value = false

                    // Unknown passenger: verify captcha first when enabled, otherwise go to signup
                    if (error.errorType == ApiErrorTypes.NotFound) {
                        if (isCaptchaEnabledUseCase.invoke()) {
                            _checkCaptcha.value = true
                        } else {
                            goToSignupScreen(phoneNumber, countryCode)
                        }
                    } else {
                        // Any error type other than NotFound ends here. The toast message is null
                        // whenever error.error is null.
                        _showSystemError.setValueAndNull(
                            SystemErrors.Toast(error.error?.message)
                        )
                    }
                }

                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _checkCaptcha.value = false
                    goTo(errorActivityDirection)
                }

                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    _checkCaptcha.value = false
                    // The same Intent instance is reused across calls, so each call overwrites the
                    // previous phone extra before launching.
                    loginActivityIntent.putExtra("phoneNumberParam", phoneNumber)
                    intentTo(loginActivityIntent)
                }
            }
        }
    }

    /**
     * Public, and also reached from sendPhone when captcha is disabled. It puts both extras on the
     * shared signup Intent before starting it.
     */
    fun goToSignupScreen(phoneNumber: String, countryCode: String) {
        signupActivityIntent.putExtra("phoneNumberParam", phoneNumber)
        signupActivityIntent.putExtra("countryCodeParam", countryCode)
        intentTo(signupActivityIntent)
    }

    /**
     * This and the following environment methods only delegate to the use case without changing
     * any state in this view model.
     */
    fun reload() {
        reloadEnvironmentsUrlUseCase.reloadEnvironment()
    }

    fun setDefaultEnvironment() {
        reloadEnvironmentsUrlUseCase.setEnvironmentDefault()
    }

    fun setUrlEnvironmentSTAGING() {
        reloadEnvironmentsUrlUseCase.setEnvironmentSTAGING()
    }

    fun setUrlEnvironmentPRO() {
        reloadEnvironmentsUrlUseCase.setEnvironmentPRO()
    }

    fun setUrlEnvironmentSANDBOX() {
        reloadEnvironmentsUrlUseCase.setEnvironmentSANDBOX()
    }

    /**
     * The ip string is passed through unchanged, with no validation here.
     */
    fun setUrlEnvironmentLOCAL(ip: String) {
        reloadEnvironmentsUrlUseCase.setEnvironmentLOCAL(ip)
    }

    fun getEnvironment(): String? {
        return reloadEnvironmentsUrlUseCase.getNameEnvironment()
    }

    fun getUrlLocal(): String {
        return reloadEnvironmentsUrlUseCase.getUrlLocal()
    }

    fun goToLegalDocuments() {
        goTo(legalDocumentsActivityDirection)
    }
}
