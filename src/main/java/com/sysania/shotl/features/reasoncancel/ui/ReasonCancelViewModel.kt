/*
 * Sends a cancellation reason for a ride and turns the outcome into navigation events or a toast
 * error for the screen. sendReason runs in viewModelScope and switches the inherited loading flag
 * on and off around the use case call. It picks the next screen from the result and from whether
 * the call came from a back action. Errors reach the UI through showError, and navigation goes
 * through emitNavigation with one of the two injected directions.
 */
package com.sysania.shotl.features.reasoncancel.ui

import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.reasoncancel.domain.SendReasonParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReasonCancelViewModel(
    val rideId: String?,
    private val sendReasonCancelUseCase: UseCaseSuspend<SendReasonParams, MyResultV2<Unit, ApiError>>,
    private val confirmedCanceledReasonActivityDirection: Direction,
    private val loadingActivityDirection: Direction,
) : BaseViewModel() {

    sealed class UiError {
        class ShowToast(val error: String?) : UiError()
    }

    private val _showError = MutableStateFlow<UiError?>(null)
    val showError: StateFlow<UiError?> = _showError


    fun sendReason(onBackAction: Boolean = false, sendReasonParams: SendReasonParams) =
        viewModelScope.launch {
            // Without a ride id nothing is sent, and the user goes straight to loading without the
            // loader being shown.
            if (sendReasonParams.rideId == null) {
                goToLoadingActivity()
                return@launch
            }
            _showLoading.value = true
            val response = sendReasonCancelUseCase(sendReasonParams)
            when (response) {
                is MyResultV2.Err -> {
                    val error = response.error
                    _showLoading.value = false
                    // On a back action the error is not shown, and the user leaves for loading as
                    // in every other back case.
                    if (onBackAction) {
                        goToLoadingActivity()
                    } else {
                        // The message is null when the error carries no nested error, so the toast
                        // may get a null text.
                        val messageError = error.error?.message
                        setNullAndValue(_showError, UiError.ShowToast(messageError))
                    }
                }

                is MyResultV2.NoInternet -> {
                    _showLoading.value = false

                    // No connection is handled like success here, so the confirmation screen opens
                    // even though the reason may not have reached the server.
                    if (onBackAction) {
                        goToLoadingActivity()
                    } else {
                        goToConfirmedCanceledReasonActivity()
                    }

                }

                is MyResultV2.Ok -> {
                    _showLoading.value = false

                    if (onBackAction) {
                        goToLoadingActivity()
                    } else {
                        goToConfirmedCanceledReasonActivity()
                    }
                }


            }
        }

    private fun goToConfirmedCanceledReasonActivity() {
        emitNavigation(NavigationEvent.ForwardWithDirections(confirmedCanceledReasonActivityDirection))
    }

    private fun goToLoadingActivity() {
        emitNavigation(NavigationEvent.ForwardWithDirections(loadingActivityDirection))
    }
}
