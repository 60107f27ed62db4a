/*
 * Drives the screen that confirms the quoted scheduled rides in the cart, and optionally pays for
 * them. It reads the cart from the shared ScheduleRidesUseCase and exposes the rides, errors and a
 * tap-payment web state as StateFlows. confirmScheduleRides confirms each quoted ride in turn and
 * empties both carts. When a paid flag is given, it then pays the confirmed rides. Finally,
 * processConfirmResponse turns the success, error and no-internet counts into a navigation event
 * or a UI error. The route back to the choose-ride or request screen builds its extras from the
 * same use case.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import android.content.Intent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ScheduleRideProperties
import com.sysania.domain.entities.isPayLaterOnBusAllowedInArea
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.PayRideParams
import com.sysania.shotl.features.scheduleride.common.domain.ConfirmScheduleRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.SRConfirmed
import com.sysania.shotl.features.scheduleride.common.domain.SRCount
import com.sysania.shotl.features.scheduleride.common.domain.SRPayLaterAcivated
import com.sysania.shotl.features.scheduleride.confirm.domain.ConfirmScheduleRideUseCaseParams
import com.sysania.shotl.features.scheduleride.confirm.domain.NavigationFromConfirmScheduleRide
import com.sysania.shotl.features.tappayprovider.domain.GetTapProviderStateUseCase
import com.sysania.shotl.features.tappayprovider.domain.ScreenTapState
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.tappayprovider.domain.toUrl
import com.sysania.shotl.features.translucent.domain.TranslucentUseCase
import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.orFalse
import com.sysania.utils.orZero
import com.sysania.utils.setNullAndValue
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Wires the cart use case to the confirm and pay use cases, the tap provider state and the
 * navigation targets. It reports results through showError, showRides and the base class's loading
 * and navigation streams.
 */
class ConfirmScheduleRideViewModel(
    private val navigationScreens: NavigationFromConfirmScheduleRide,
    val scheduleRidesUseCase: ScheduleRidesUseCase,
    internal val confirmScheduleRideUseCase: UseCaseSuspend<ConfirmScheduleRideUseCaseParams, MyResultV2<Unit, ApiError>>,
    val getTapProviderStateUseCase: GetTapProviderStateUseCase,
    val payRideUseCase: UseCaseSuspend<PayRideParams, MyResultV2<Unit, ApiError>>,
    private val tapUrlParams: TapUrlParams,
    val getPaymentsProviderUseCase: GetPaymentsProviderUseCase,
) : BaseViewModel() {

    /**
     * Snackbar carries the API message when every ride failed. Toast(null) is used for an empty
     * cart and for outcomes that match no other case.
     */
    sealed class UIError {
        class Snackbar(val msg: String?) : UIError()
        class Toast(val msg: String?) : UIError()
    }

    /**
     * Nullable so the screen starts with no error. Each error set here is a fresh UIError
     * instance.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    /**
     * Filled once from the cart when the ViewModel is built. Afterwards it is only refreshed by
     * deleteScheduleRide.
     */
    private val _showRides =
        MutableStateFlow<List<Ride>>(scheduleRidesUseCase.getQuotedScheduleRidesFromCart())
    val showRides: StateFlow<List<Ride>> = _showRides

    /**
     * With SharingStarted.Lazily, the provider flow starts on the first collector and stays active
     * for viewModelScope, showing None until it emits. The URL comes from tapUrlParams, the same
     * one initWebView loads.
     */
    val webViewUrlState: StateFlow<ScreenTapState> =
        getTapProviderStateUseCase.invoke(
            tapUrlParams.toUrl()
        ).stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ScreenTapState.None
        )

    /**
     * Starts true only for the SMART_BUS_VAL_DI_SOLE flavor. It is public and mutable, and is read
     * when the pay-later result is built in processConfirmResponse.
     */
    var payLaterActivated =
        FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE)

    fun isRoundTrip(): Boolean = scheduleRidesUseCase.isRoundTrip()

    /**
     * A missing area, config or payments block counts as disabled.
     */
    fun isPaymentsEnabled(): Boolean =
        scheduleRidesUseCase.getArea()?.config?.payments?.paymentsEnabled ?: false

    fun payLaterAllowed(): Boolean =
        scheduleRidesUseCase.getArea()?.config?.payments?.payLaterOnBusAllowed ?: false

    fun getRouteStopAddressPickup(): String? =
        scheduleRidesUseCase.getDesiredPickupLocation()?.addr

    fun getRouteStopAddressDropoff(): String? =
        scheduleRidesUseCase.getDesiredDropoffLocation()?.addr

    /**
     * Reads the stop addresses from the first quoted ride only, so a round trip shows the outbound
     * leg.
     */
    fun getBusStopPickupAddress(): String? =
        scheduleRidesUseCase.getFirstQuotedScheduleRidesFromCart()?.pickupStopLocation?.addr

    fun getBusStopDropOffAddress(): String? =
        scheduleRidesUseCase.getFirstQuotedScheduleRidesFromCart()?.dropoffStopLocation?.addr

    fun getPassengers(): Int = scheduleRidesUseCase.getPassengers()

    fun isWheelchairActivated(): Boolean = scheduleRidesUseCase.isWheelchair()

    fun getTotalPrice(): Float = scheduleRidesUseCase.getTotalPrice()

    /**
     * The flow is re-read from the cart after deletion rather than edited locally, so it matches
     * what the use case holds.
     */
    fun deleteScheduleRide(scheduleRide: Ride) {
        scheduleRidesUseCase.deleteScheduleRideFromCart(scheduleRide)
        setNullAndValue(
            _showRides,
            scheduleRidesUseCase.getQuotedScheduleRidesFromCart()
        )
    }

    /**
     * A null ride or any null link in the breakdown chain yields an empty list, not null.
     */
    fun getPassengerFareTypeCountList(ride: Ride?): List<PassengerFareTypeCount> =
        ride?.paymentsRideProperties?.breakDown?.breakdownItems?.map {
            PassengerFareTypeCount(
                type = it.passengerFareTypeCount?.type,
                count = it.passengerFareTypeCount?.count,
            )
        }?.filter {
            // Only fare types with a positive count are kept; a missing count counts as 0.
            it.count.orZero() > 0
        } ?: emptyList()

    /**
     * For example, with another flavor, a total of 5.0 and a first ride that allows paying later
     * on the bus, this returns true; a total of 0 returns false. A missing first ride counts as
     * false.
     */
    fun showCreditCardPayOnBoard(): Boolean =
        !FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE) &&
            getTotalPrice() > 0 &&
            firstRideOrNull()?.isPayLaterOnBusAllowedInArea()
                .orFalse()

    /**
     * Reads shoppingCartQuotedRides.items directly, unlike the address getters, which use
     * getFirstQuotedScheduleRidesFromCart.
     */
    private fun firstRideOrNull() =
        scheduleRidesUseCase.shoppingCartQuotedRides.items.firstOrNull()

    /**
     * Confirms every quoted ride with the optional payment method, then pays the confirmed ones if
     * paid is non-null. The counters live in one coroutine and are updated sequentially, so no
     * synchronisation is used.
     */
    fun confirmScheduleRides(
        paymentMethodId: String? = null,
        paid: Boolean? = null,
    ) {
        // With nothing quoted, no request is made and a generic toast is shown.
        if (scheduleRidesUseCase.getQuotedScheduleRidesFromCart().isNotEmpty()) {
            _showLoading.value = true
            // The ids are captured before launching, so the list stays fixed even though the carts
            // are emptied later.
            val quotedScheduleRidesId = scheduleRidesUseCase.getQuotedScheduleRidesId()
            val ridesToConfirm = quotedScheduleRidesId.size
            val successConfirmedRides = mutableListOf<String>()
            var noInternetErrorConfirmedRides = 0
            var errorConfirmedRides = 0

            // Overwritten by each failed confirmation or payment, so only the last API error
            // survives the loops.
            var apiError =
                ApiError()
            // Each confirmation awaits the previous one, so rides are confirmed in cart order.
            viewModelScope.launch {
                quotedScheduleRidesId.forEach {
                    val confirmScheduleRide = confirmScheduleRideUseCase.invoke(
                        ConfirmScheduleRideUseCaseParams(
                            rideId = it,
                            paymentMethodId = paymentMethodId,
                        ),
                    )
                    when (confirmScheduleRide) {
                        is MyResultV2.Ok -> {
                            successConfirmedRides.add(it)
                        }

                        is MyResultV2.Err -> {
                            errorConfirmedRides++
                            apiError = confirmScheduleRide.error
                        }

                        // A missing connection also counts as a failed confirmation
                        is MyResultV2.NoInternet -> {
                            errorConfirmedRides++
                            noInternetErrorConfirmedRides++
                        }
                    }
                }
                // Both carts are emptied whatever the outcome, before any payment runs.
                scheduleRidesUseCase.emptyCart()
                scheduleRidesUseCase.emptyQuotedCart()
                // A null paid skips payment entirely. Otherwise only rides that confirmed are
                // paid, in sequence, and a ride whose payment fails counts as failed, as a failed
                // confirmation does.
                if (paid == null) {
                    processConfirmResponse(
                        ridesToConfirm,
                        noInternetErrorConfirmedRides,
                        successConfirmedRides.size,
                        errorConfirmedRides,
                        apiError,
                    )
                } else {
                    // Iterates over a copy because failed rides are removed from
                    // successConfirmedRides inside the loop.
                    successConfirmedRides.toList().forEach {
                        when (val payRide = payRideUseCase.invoke(PayRideParams(it, paid))) {
                            is MyResultV2.Ok -> {}
                            is MyResultV2.Err -> {
                                successConfirmedRides.remove(it)
                                errorConfirmedRides++
                                apiError = payRide.error
                            }
                            is MyResultV2.NoInternet -> {
                                successConfirmedRides.remove(it)
                                errorConfirmedRides++
                                noInternetErrorConfirmedRides++
                            }
                        }
                    }
                    processConfirmResponse(
                        ridesToConfirm,
                        noInternetErrorConfirmedRides,
                        successConfirmedRides.size,
                        errorConfirmedRides,
                        apiError,
                    )
                }
            }
        } else {
            _showLoading.value = false
            setNullAndValue(_showError, UIError.Toast(null))
        }
    }

    /**
     * Classifies the outcome in a fixed order. For example, 3 rides with 3 no-internet failures go
     * to the error screen. 3 confirmed go to the all-success screen. 3 API errors show a snackbar.
     * 2 confirmed and 1 failed go to the partial screen.
     */
    private fun processConfirmResponse(
        ridesToConfirm: Int,
        noInternetErrorConfirmedRides: Int,
        successConfirmedRides: Int,
        errorConfirmedRides: Int,
        apiError: ApiError,
    ) {
        _showLoading.value = false
        // For example, with payments enabled and payLaterActivated false, the result is No. With
        // payments disabled, it is None whatever the flag.
        val paidLaterActivated = if (!isPaymentsEnabled()) {
            SRPayLaterAcivated.None
        } else {
            if (payLaterActivated) {
                SRPayLaterAcivated.Yes
            } else {
                SRPayLaterAcivated.No
            }
        }
        // The count refers to ids that were sent, not rides that succeeded, so 2 ids with 1
        // success still give MoreThanOne.
        val hmScheduleConfirmed = if (ridesToConfirm == 1) {
            SRCount.One
        } else {
            SRCount.MoreThanOne
        }
        // This check must come first because no-internet failures also increment
        // errorConfirmedRides. Otherwise, an all-offline run would match the all-error snackbar.
        // With zero ids, 0 equals 0 and the error screen is shown.
        if (ridesToConfirm == noInternetErrorConfirmedRides) {
            goToError()
        } else if (ridesToConfirm == successConfirmedRides && successConfirmedRides > 0) {
            goToTranslucent(
                ConfirmScheduleRideScreenParams(
                    type = SRConfirmed.AllRidesConfirmedSuccess,
                    paidLaterActivated = paidLaterActivated,
                    hmScheduleConfirmed = hmScheduleConfirmed,
                ),
            )
        } else if (ridesToConfirm == errorConfirmedRides && errorConfirmedRides > 0) {
            // The message is the last recorded API error. If a failure had no API error, it falls
            // back to ApiError() and its message may be null.
            val error = apiError.error
            setNullAndValue(
                _showError,
                UIError.Snackbar(
                    error?.message,
                ),
            )
        } else if (successConfirmedRides < ridesToConfirm && errorConfirmedRides > 0) {
            goToTranslucent(
                ConfirmScheduleRideScreenParams(
                    type = SRConfirmed.SomeRideConfirmedWithError,
                    paidLaterActivated = paidLaterActivated,
                    hmScheduleConfirmed = hmScheduleConfirmed,
                ),
            )
        } else {
            setNullAndValue(_showError, UIError.Toast(null))
        }
    }

    /**
     * Discards the cart without confirming. It returns to choose-ride for round trips and to the
     * request screen otherwise.
     */
    fun finishWithoutConfirm() {
        scheduleRidesUseCase.emptyCart()
        scheduleRidesUseCase.emptyQuotedCart()
        if (isRoundTrip()) {
            goToChooseRide()
        } else {
            goToRequestScheduleRide()
        }
    }

    fun goToRequestScheduleRide() {
        emitNavigation(
            NavigationEvent.ForwardWithDirections(
                navigationScreens.getRequestScheduleRideDirection(),
            ),
        )
    }

    /**
     * Tags the translucent intent with the ConfirmScheduleRide use case and the result params
     * under translucentUseCase and translucentData. It then emits that intent as forward
     * navigation.
     */
    private fun goToTranslucent(params: ConfirmScheduleRideScreenParams) {
        navigationScreens.getTranslucentActivityIntent().putExtra(
            "translucentUseCase",
            TranslucentUseCase.ConfirmScheduleRide,
        )
        navigationScreens.getTranslucentActivityIntent().putExtra("translucentData", params)
        emitNavigation(
            NavigationEvent.ForwardWithIntent(
                navigationScreens.getTranslucentActivityIntent(),
            ),
        )
    }

    private fun goToError() {
        emitNavigation(
            NavigationEvent.ForwardWithDirections(
                navigationScreens.getErrorActivityDirection(),
            ),
        )
    }

    /**
     * Rebuilds a Ride from the cart's search criteria under CURRENT_RIDE so the choose-ride screen
     * can start again from them. FLAG_ACTIVITY_CLEAR_TOP is added before emitting. The fare-type
     * counts are copied into a new mutable map.
     */
    private fun goToChooseRide() {
        val chooseRideActivityIntent =
            navigationScreens.getChooseRideActivityIntent()
        val desiredPickupLocation = scheduleRidesUseCase.getDesiredPickupLocation()
        val desiredDropoffLocation = scheduleRidesUseCase.getDesiredDropoffLocation()
        val passengers = scheduleRidesUseCase.getPassengers()
        val wheelchair = scheduleRidesUseCase.isWheelchair()
        val currentArea = scheduleRidesUseCase.getArea()
        val scheduleRideProperties =
            ScheduleRideProperties(isRoundTrip = scheduleRidesUseCase.isRoundTrip())
        val passengerFareTypeCount = scheduleRidesUseCase.getPassengerFareTypeCount()
        chooseRideActivityIntent.putExtra(
            "CURRENT_RIDE",
            Ride(
                desiredPickupLocation = desiredPickupLocation,
                desiredDropoffLocation = desiredDropoffLocation,
                passengers = passengers,
                passengersFareTypesCount = passengerFareTypeCount.toMutableMap(),
                wheelchair = wheelchair,
                area = currentArea,
                scheduleRideProperties = scheduleRideProperties,
            ),
        )
        navigationScreens.getChooseRideActivityIntent()
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        emitNavigation(
            NavigationEvent.ForwardWithIntent(
                navigationScreens.getChooseRideActivityIntent(),
            ),
        )
    }

    /**
     * Does nothing if the WebView has already been collected. It installs the provider's client,
     * enables JavaScript and disables caching. History and cache are cleared before the tap URL
     * loads, so no earlier page is reused.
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
}
