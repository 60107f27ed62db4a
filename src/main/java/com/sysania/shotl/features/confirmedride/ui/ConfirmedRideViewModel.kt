/*
 * Holds the ride as a state flow and replaces it on every successful status refresh. A refresh
 * runs when the injected counter emits true, and the counter ticks only between startStatusTimer
 * and stopStatusTimer. Cancelling and a finished ride both end in navigation through intentTo,
 * after the injected intents are filled with their extras.
 */
package com.sysania.shotl.features.confirmedride.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.confirmedride.domain.ConfirmRideScreenParams
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.shotl.features.translucent.domain.TranslucentUseCase
import com.sysania.utils.Constants
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A booked or active ride: its status is refreshed on each tick of the ride-status counter while
 * the screen runs it, it can be cancelled (then the cancelled overlay leads to the reason), and
 * once finished the survey of its area opens.
 */
class ConfirmedRideViewModel(
    ride: Ride,
    private val rideNowUseCasesWrapper: RideNowUseCasesWrapper,
    private val rideStatusCounter: GenericCounterUseCaseInterface,
    private val translucentIntent: Intent,
    private val surveyIntent: Intent
) : BaseViewModel() {

    private val _ride = MutableStateFlow(ride)
    val ride: StateFlow<Ride> = _ride

    /**
     * Set once the survey is sent, so later refreshes that still report FINISHED do not open it
     * again.
     */
    private var surveyOpened = false

    init {
        viewModelScope.launch {
            // Collection lasts as long as the view model, and only emissions of true trigger a
            // refresh.
            rideStatusCounter(Unit).collect { if (it) refreshStatus() }
        }
    }

    fun startStatusTimer() = rideStatusCounter.startTimer()

    fun stopStatusTimer() = rideStatusCounter.stopTimer()

    fun refreshStatus() = viewModelScope.launch {
        // The status is requested for the ride held now; on any result other than Ok the old ride
        // is kept and no error is shown.
        val result = rideNowUseCasesWrapper.rideStatusUseCase(_ride.value)
        if (result is MyResultV2.Ok) {
            _ride.value = result.value
            if (result.value.status == Ride.STATUS.FINISHED) goToSurvey(result.value)
        }
    }

    fun cancel() = viewModelScope.launch {
        // Loading is cleared before the result is examined, whatever the result is.
        _showLoading.value = true
        val result = rideNowUseCasesWrapper.cancelUseCase(_ride.value)
        _showLoading.value = false
        when (result) {
            is MyResultV2.Ok -> {
                translucentIntent.putExtra("translucentUseCase", TranslucentUseCase.CancelRide)
                // The overlay gets the CancelRide use case and the ride, wrapped in
                // ConfirmRideScreenParams.
                translucentIntent.putExtra("translucentData", ConfirmRideScreenParams(_ride.value))
                intentTo(translucentIntent)
            }
            is MyResultV2.Err -> _showSystemError.setValueAndNull(SystemErrors.Snackbar(result.error.error?.message))
            is MyResultV2.NoInternet -> _showSystemError.setValueAndNull(SystemErrors.Snackbar("ERROR_NETWORK"))
        }
    }

    /**
     * Only an area with a survey opens it, and only once.
     */
    private fun goToSurvey(ride: Ride) {
        val code = ride.area?.config?.typeformCode
        if (surveyOpened || code.isNullOrEmpty()) return
        surveyOpened = true
        surveyIntent.putExtra(Constants.SURVEY_TYPEFORM_CODE, code)
        surveyIntent.putExtra("CURRENT_RIDE", ride)
        intentTo(surveyIntent)
    }
}
