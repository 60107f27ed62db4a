/*
 * Checks the two typed passwords on the device, then sends the first one with the reset token to
 * the server through the confirm use case. Loading and errors go out through the state inherited
 * from BaseViewModel, and success goes out through passwordReset, after which the screen calls
 * goToLaunch.
 */
package com.sysania.shotl.features.forgotpassword.ui

import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.Validations
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Sets the new password with the validation token that the SMS check gave, then leads back to the
 * launch screen.
 */
class ResetPasswordViewModel(
    private val resetCode: String,
    private val resetPassordConfirmUseCase: UseCaseSuspend<ResetPasswordConfirmParams, MyResultV2<Unit, ApiError>>,
    private val direction: Direction
) : BaseViewModel() {

    /**
     * This flow has no replay and no buffer, so an emit made while nobody collects is dropped. The
     * screen has to be collecting when the request ends.
     */
    private val _passwordReset = MutableSharedFlow<Unit>()
    val passwordReset: SharedFlow<Unit> = _passwordReset

    fun sendNewPassword(password1: String, password2: String) {
        // The blank and length checks run before the match check, so "" and "x" give INVALID_FIELD
        // rather than PASSWORDS_NOT_MATCH. Only password1 is length-checked, but password2 passes
        // too once it is equal to it.
        if (password1.isBlank() || password2.isBlank() || !Validations.hasMoreThanXcharacters(3, password1)) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("INVALID_FIELD"))
            return
        }
        if (password1 != password2) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("PASSWORDS_NOT_MATCH"))
            return
        }
        viewModelScope.launch {
            _showLoading.value = true
            val params = ResetPasswordConfirmParams(validationToken = resetCode, password = password1)
            when (val result = resetPassordConfirmUseCase(params)) {
                is MyResultV2.Ok -> {
                    // Loading is turned off before the emit, because the emit waits until the
                    // collectors have taken the event.
                    _showLoading.value = false
                    _passwordReset.emit(Unit)
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    // When the server sends no message this becomes Toast(null), the same value a
                    // lost connection sends.
                    _showSystemError.setValueAndNull(SystemErrors.Toast(result.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast(null))
                }
            }
        }
    }

    fun goToLaunch() = goTo(direction)
}
