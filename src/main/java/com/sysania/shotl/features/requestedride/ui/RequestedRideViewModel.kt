/*
 * Backs the screen where a requested ride is confirmed before a countdown runs out, with an
 * optional payment or pay-later choice, and then forwards to the temporal vehicle screen. The
 * confirm button label combines the counter's countdown with the pay-later flag. confirm submits
 * the ride, then either pays and checks ride status or checks status directly. Each payment and
 * status outcome ends in navigation, and confirmation failures are reported through showError. A
 * WebView is also set up with the tap provider URL, and the provider's state is exposed as a flow.
 */
package com.sysania.shotl.features.requestedride.ui

import android.content.Context
import android.content.Intent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.isPayLaterOnBusAllowedInArea
import com.sysania.domain.entities.isPaymentsEnabledInArea
import com.sysania.domain.entities.isTotalPriceSet
import com.sysania.domain.entities.secondsToBookRN
import com.sysania.shotl.R
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.PayRideParams
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.shotl.features.tappayprovider.domain.GetTapProviderStateUseCase
import com.sysania.shotl.features.tappayprovider.domain.ScreenTapState
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.tappayprovider.domain.toUrl
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCase
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RequestedRideViewModel(
    val ride: Ride,
    private val intentTemporalVehicleActivity: Intent,
    private val rideNowUseCasesWrapper: RideNowUseCasesWrapper,
    private val tapUrlParams: TapUrlParams,
    private val applicationContext: Context,
    val counter: GenericCounterUseCaseInterface,
    private val getMinutesToPickUpUseCase: UseCase<Ride, Int>,
    private val getTapProviderStateUseCase: GetTapProviderStateUseCase,
    private val payRideUseCase: UseCaseSuspend<PayRideParams, MyResultV2<Unit, ApiError>>,
    val getPaymentsProviderUseCase: GetPaymentsProviderUseCase,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {

    /**
     * Starts as null, so no error is shown until confirm sets one.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    /**
     * Lazily starts collecting only when the first subscriber arrives, and reports
     * ScreenTapState.None until then.
     */
    val webViewUrlState = getTapProviderStateUseCase(tapUrlParams.toUrl())
        .stateIn(viewModelScope, SharingStarted.Lazily, ScreenTapState.None)

    /**
     * Does nothing if the WebView has already been collected. The client comes from the same data
     * source that feeds webViewUrlState, and history and cache are cleared before loading so the
     * provider page is fetched fresh.
     */
    fun initWebView(webView: WeakReference<WebView>) {
        webView.get()?.apply {
            webViewClient = getTapProviderStateUseCase.dataSource.initWebView()
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            clearHistory()
            clearCache(true)
            loadUrl(tapUrlParams.toUrl())
        }
    }

    /**
     * True only when the flavor is not SMART_BUS_VAL_DI_SOLE, a total price is set and paying
     * later on the bus is allowed in the area.
     */
    fun showCreditCardPayOnBoard() : Boolean{
        if(
            !FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE)
                && ride.isTotalPriceSet()
                && ride.isPayLaterOnBusAllowedInArea()
        ){
            return true
        }
        return false
    }

    /**
     * Always true for the SMART_BUS_VAL_DI_SOLE flavor. Otherwise it copies the ride's
     * payLaterActivated, or false when the ride has no payment properties.
     */
    private val payLaterClicked = MutableStateFlow(
        if (FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE)) true
        else ride.paymentsRideProperties?.payLaterActivated ?: false
    )
    /**
     * Recomputed on every countdown tick and every pay-later change. For example, with payments
     * enabled, pay-later allowed, a price set, payLater false and time 30, the label is
     * make_payment_seg with "30". Eagerly shows confirm_seg with the ride's seconds to book until
     * the first combined value arrives.
     */
    val confirmButtonText: StateFlow<String> = combine(counter.countDown,payLaterClicked){ time,payLater->
        if(ride.isPaymentsEnabledInArea() && ride.isPayLaterOnBusAllowedInArea() && ride.isTotalPriceSet()){
            if(payLater){
                applicationContext.getString(R.string.confirm_seg,time.toString())
            }else{
                applicationContext.getString(R.string.make_payment_seg,time.toString())
            }
        }else{
            applicationContext.getString(R.string.confirm_seg,time.toString())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly,applicationContext.getString(R.string.confirm_seg, ride.secondsToBookRN().toString()))

    /**
     * Shows loading, stores paymentMethodId on the ride before submitting it, and returns the
     * launched job. If paymentsRideProperties is null, the method id is not stored.
     */
    fun confirm(paymentMethodId:String? = null,paid : Boolean? = null): Job {
        return viewModelScope.launch {
            _showLoading.value = true
            ride.paymentsRideProperties?.paymentMethodId = paymentMethodId
            when (val result = rideNowUseCasesWrapper.confirmUseCase(ride)) {
                is MyResultV2.Ok -> {
                    // A null ride id shows the not-possible popup. When paid is given, payment
                    // runs before the status check. Otherwise only the status check runs.
                    if(ride.id == null || (if(paid!=null) payRide(ride.id!!,paid) else rideStatus())==null){
                        _showLoading.value = false
                        setNullAndValue(_showError, UIError.PopupShotlNotPossible(null))
                    }
                }

                is MyResultV2.Err -> {
                    // The popup shows the nested error message, which may be null.
                    val errorObject = result.error
                    _showLoading.value = false
                    setNullAndValue(_showError, UIError.PopupShotlNotPossible(errorObject.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    setNullAndValue(_showError, UIError.PopupShotlNotPossible(null))
                }
            }
        }
    }

    /**
     * Only checks whether payments are enabled, unlike the pay-later checks above.
     */
    fun isPaymentAllowedInArea(): Boolean {
        return ride.isPaymentsEnabledInArea()
    }

    /**
     * Ignores the payment result: Ok, Err and NoInternet all continue to the status check, which
     * runs in its own coroutine.
     */
    private fun payRide(rideId:String,paid :Boolean) : Job {
        return viewModelScope.launch {
            when (payRideUseCase(PayRideParams(rideId,paid))) {
                is MyResultV2.Ok -> {
                    rideStatus()
                }

                is MyResultV2.Err -> {
                    rideStatus()
                }

                is MyResultV2.NoInternet -> {
                    rideStatus()
                }
            }
        }
    }

    /**
     * Hides loading before the request, and navigates on every result.
     */
    private fun rideStatus() : Job {
        return viewModelScope.launch {
            _showLoading.value = false
            when(rideNowUseCasesWrapper.rideStatusUseCase(ride)){
                is MyResultV2.Ok -> {
                    goToTemporalVehicle()
                }
                is MyResultV2.Err -> {
                   goToTemporalVehicle()
                }
                is MyResultV2.NoInternet -> {
                    goToTemporalVehicle()
                }
            }
        }
    }

    /**
     * Writes the extras onto the same intent instance each time, so a later call overwrites the
     * earlier values for these keys.
     */
    private fun goToTemporalVehicle() {
        intentTemporalVehicleActivity.putExtra(
            "temporalVehicleUseCase",
            "temporalVehicleRideNow"
        )
        intentTemporalVehicleActivity.putExtra("CURRENT_RIDE", ride)
        emitNavigation(NavigationEvent.ForwardWithIntent(intentTemporalVehicleActivity))
    }

    fun getMinutesToPickup() = getMinutesToPickUpUseCase(ride)

    /**
     * Updates both the ride and the flow, so the confirm label is recomputed.
     */
    fun updatePayLater(payLaterActivated: Boolean) {
        ride.paymentsRideProperties?.payLaterActivated = payLaterActivated
        payLaterClicked.value = payLaterActivated
    }

    fun getMinutesWalkingToPickup() = ride.walkUntilPickupStopMinutes
    /**
     * Divides the time between pickup and drop-off by 60 and rounds. For example, 1090 minus 1000
     * gives 1.5, which rounds to 2. Missing times count as 0, and a rounded result of 0 becomes 1.
     */
    fun getMinutesOfShotl(): Int {
        return (((ride.expectedDropOffTime ?: 0L) - (ride.expectedPickupTime ?: 0L)) / 60.0).roundToInt()
            .takeIf { it != 0 } ?: 1
    }

    fun getMinutesWalkingToEnd() = ride.walkUntilDesiredDropoffMinutes
    fun getDesiredPickupLocation() = ride.desiredPickupLocation
    fun getPickupPointOfRide() = ride.pickupStopLocation
    fun getDropoffPointOfRide() = ride.dropoffStopLocation
    fun getShotlRoutesOfRide() = ride.shotlRoutes
    fun getShotlLocationsFallbackRouteOfRide() = ride.fallBackLocationsRoute

    /**
     * Of these variants, only PopupShotlNotPossible is emitted in this view model.
     */
    sealed class UIError {
        class Toast(val msg: String?) : UIError()
        class Snackbar(val msg: String?) : UIError()
        class PopupShotlNotPossible(val msg: String?) : UIError()
        object PopupServiceAlreadyInProgress : UIError()
        class PopupShotlNotPossibleOutOfSchedule(val msg: String?) : UIError()
    }
}
