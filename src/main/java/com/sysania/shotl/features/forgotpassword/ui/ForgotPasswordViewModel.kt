/*
 * Drives a two-step forgot-password flow. On construction it sends an authorize request for the
 * phone number, and a successful reply supplies a validation token that this view model keeps.
 * sendSmsCode then pairs that token with the code the user typed. When the check passes, it
 * attaches the token to the reset-password intent and navigates there. Each request raises the
 * loading flag and clears it in every result branch, and failures surface as a toast.
 */
package com.sysania.shotl.features.forgotpassword.ui

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.FallbackCounter
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setValueAndNull

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    val phoneNumber: String,
    private val resetPasswordAuthorizeUseCase: UseCaseSuspend<ResetPasswordAuthorizeParams, MyResultV2<String, ApiError>>,
    private val resetPassordCheckUseCase: UseCaseSuspend<ResetPasswordCheckParams, MyResultV2<Unit, ApiError>>,
    private val infoV2: InfoV2,
    private val hashSmsCode: String?,
    val smsCounterFallBack: FallbackCounter,
    private val resetPasswordActivityIntent: Intent
) : BaseViewModel() {

    /**
     * Set only by a successful authorize call and read by sendSmsCode, so a code check should
     * follow a successful sendPhoneNumber.
     */
    private var validationToken = ""

    /**
     * True only after authorization succeeds; an Err or NoInternet result hides the button again.
     */
    private val _visibilitySendSmsButton = MutableStateFlow(false)
    val visibilitySendSmsButton: StateFlow<Boolean> = _visibilitySendSmsButton

    init {
        // Starts the authorize request as soon as the view model is built, without waiting for any
        // user action.
        sendPhoneNumber()
    }

    fun sendPhoneNumber(): Job = viewModelScope.launch {
        _showLoading.value = true
        val paramsForggotPassswordAuthorize = ResetPasswordAuthorizeParams(
            phoneNumber = phoneNumber,
            language = infoV2.internationalization.language,
            smsCodeHash = hashSmsCode
        )

        // Err passes the server's message to the toast, which may be null; NoInternet always
        // passes null as the toast text.
        when (val resultForgotPasswordAuthorize = resetPasswordAuthorizeUseCase(paramsForggotPassswordAuthorize)) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                validationToken = resultForgotPasswordAuthorize.value
                _visibilitySendSmsButton.value = true
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _visibilitySendSmsButton.value = false
                setValueAndNull(
                    _showSystemError,
                    SystemErrors.Toast(resultForgotPasswordAuthorize.error.error?.message)
                )
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _visibilitySendSmsButton.value = false
                setValueAndNull(
                    _showSystemError,
                    SystemErrors.Toast(null)
                )
            }
        }
    }

    fun sendSmsCode(smsCode: String): Job = viewModelScope.launch {
        _showLoading.value = true
        val paramsForgotPassswordCheck =
            ResetPasswordCheckParams(
                validationToken = validationToken,
                smsCode = smsCode
            )
        when (val resultForgotPasswordCheck = resetPassordCheckUseCase(paramsForgotPassswordCheck)) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                // The token is put before intentTo so the next screen can read it under this key.
                resetPasswordActivityIntent.putExtra("validationTokenPasswordParam",validationToken)
                intentTo(resetPasswordActivityIntent)
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                setValueAndNull(
                    _showSystemError,
                    SystemErrors.Toast(resultForgotPasswordCheck.error.error?.message)
                )
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                setValueAndNull(
                    _showSystemError,
                    SystemErrors.Toast(null)
                )
            }
        }
    }

    fun startSmsCounter() {
        viewModelScope.launch {
            // Skips starting when isCounting reports true, so repeated calls do not restart a
            // running count.
            if(!smsCounterFallBack.isCounting()) {
                smsCounterFallBack.startCounter()
            }
        }
    }
}
