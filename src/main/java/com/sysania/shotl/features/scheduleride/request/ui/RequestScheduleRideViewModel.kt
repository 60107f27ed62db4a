/*
 * Drives the screen that lists the rides in the schedule cart and gets price quotes for them. The
 * flows the view observes are filled from the cart held by scheduleRidesUseCase. quote() sends the
 * cart rides to quoteScheduleRideUseCase, stores the quoted rides back through
 * scheduleRidesUseCase, and then opens the confirmation screen. On failure it either turns the
 * error into showError or opens the error screen. A round trip with exactly two cart rides is
 * quoted as two separate single-ride requests, and the second ride gets the first ride's stops
 * swapped.
 */
package com.sysania.shotl.features.scheduleride.request.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ScheduleRideProperties
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.scheduleride.request.domain.NavigationFromRequestScheduleRide
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase
import com.sysania.utils.Info
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Cart state lives in scheduleRidesUseCase. This class keeps only what the view observes, and
 * reads localUserDataSourceV2 just for the profile fields sent to the confirmation screen.
 */
class RequestScheduleRideViewModel(
    private val navigationScreens: NavigationFromRequestScheduleRide,
    private val quoteScheduleRideUseCase: UseCaseSuspend<List<Ride>, MyResultV2<List<Ride>, ApiError>>,
    private val scheduleRidesUseCase: ScheduleRidesUseCase,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {

    /**
     * Stays null until a quote fails; handleError decides which UIError subtype the view shows.
     */
    private val _showError: MutableStateFlow<UIError?> = MutableStateFlow(null)
    val showError: StateFlow<UIError?> = _showError

    /**
     * Read from the cart once, at construction. After that only deleteScheduleRide refreshes it.
     */
    private val _showRides =
        MutableStateFlow<List<Ride>>(scheduleRidesUseCase.getScheduleRidesFromCart())
    val showRides: StateFlow<List<Ride>> = _showRides

    /**
     * Hidden when the cart is a round trip. The value is set at construction and never updated
     * afterwards.
     */
    private val _visibilityAddScheduleRideButton =
        MutableStateFlow(!scheduleRidesUseCase.isRoundTrip())
    val visibilityAddScheduleRideButton: StateFlow<Boolean> = _visibilityAddScheduleRideButton

    private fun getScheduleRidesFromCart(): List<Ride> {
        return scheduleRidesUseCase.getScheduleRidesFromCart()
    }

    fun isRoundTrip(): Boolean {
        return scheduleRidesUseCase.isRoundTrip()
    }

    /**
     * Sets _showLoading first, then clears it in each Ok, Err and NoInternet branch before
     * navigating. Example: a round-trip cart of [A→B, X→Y] is quoted as A→B and then B→A.
     */
    fun quote() = viewModelScope.launch {
        _showLoading.value = true
        // The split path needs exactly two rides. A one-way cart, or a round-trip cart of any
        // other size, is quoted in one call below.
        if (isRoundTrip() && getScheduleRidesFromCart().size == 2) {
            /** Quote round trip ride with different addresses for pickup and dropoff locations **/
            // These are the cart's own ride objects, so the next two lines change the second
            // cart ride in place.
            val backRide = getScheduleRidesFromCart()[0]
            val returnRide = getScheduleRidesFromCart()[1]
            // The return ride becomes the reverse of the first ride, whatever stops it held
            // before.
            returnRide.desiredPickupLocation = backRide.desiredDropoffLocation
            returnRide.desiredDropoffLocation = backRide.desiredPickupLocation

            /** Quote first single ride **/
            val quoteBackRideResult = quoteScheduleRideUseCase.invoke(listOf(backRide))
            // The quoted cart is emptied and refilled only after the first ride succeeds. A failed
            // first quote leaves the earlier quoted cart as it was.
            if (quoteBackRideResult is MyResultV2.Ok) {
                scheduleRidesUseCase.emptyQuotedCart()
                // first() expects the response to hold at least one ride; an empty list throws
                // NoSuchElementException.
                scheduleRidesUseCase.addItemForRoundTrip(quoteBackRideResult.value.first())

                /** Quote second single ride **/
                val quoteReturnRideResult = quoteScheduleRideUseCase.invoke(listOf(returnRide))
                when (quoteReturnRideResult) {
                    is MyResultV2.Ok -> {
                        /** Success **/
                        _showLoading.value = false
                        scheduleRidesUseCase.addItemForRoundTrip(quoteReturnRideResult.value.first())
                        goToConfirmScheduleRide()
                    }
                    is MyResultV2.Err -> {
                        _showLoading.value = false
                        // If the second ride fails, the first quoted ride stays in the quoted cart
                        // until the next quote() empties it again.
                        handleError(quoteReturnRideResult.error)
                    }
                    is MyResultV2.NoInternet -> {
                        _showLoading.value = false
                        goToError()
                    }
                }
            } else {
                // Ok can't reach this branch, so the else arm is there only to make the when
                // exhaustive.
                when (quoteBackRideResult) {
                    is MyResultV2.Err -> {
                        _showLoading.value = false
                        handleError(quoteBackRideResult.error)
                    }
                    is MyResultV2.NoInternet -> {
                        _showLoading.value = false
                        goToError()
                    }
                    else -> {}
                }
            }
        } else {
            // One request covers every cart ride. On success the whole quoted list replaces the
            // quoted cart.
            val quoteResult = quoteScheduleRideUseCase.invoke(getScheduleRidesFromCart())
            when (quoteResult) {
                is MyResultV2.Ok -> {
                    /** Success **/
                    _showLoading.value = false
                    scheduleRidesUseCase.setQuotedScheduleRidesInCart(quoteResult.value)
                    goToConfirmScheduleRide()
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    handleError(quoteResult.error)
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    goToError()
                }
            }
        }
    }

    /**
     * Codes in the first group get a popup built from the full ApiError. Any other code, including
     * a null error, falls back to a general error that carries only messageCodeFromV0.
     */
    private fun handleError(apiError: ApiError) {
        val code = apiError.error?.code
        val messageCodeFromV0 = apiError.error?.message
        when (code) {
            "desired-ride-out-of-hours",
            "shotl-not-possible-same-stop",
            "quoted-ride-out-of-hours",
            "too-many-same-active-rides-within-time-window",
            "overbooking",
            "no-online-vehicles-available",
            "anticanibalization",
            "no-show-penalty",
            "passenger-concurrent-rides" -> {
                _showError.setNullAndValue(UIError.ShowPopupMessage(apiError = apiError))
            }
            /** TODO: CREATE SPECIFIC ERROS MESSAGE INSTEAD OF THIS,
             * DON'T USE THIS TRY TO HANDLE THE ERRORS FROM BACKEND,
             * CREATE YOUR OWN ERROR MESSAGES
             * **/
            else -> {
                _showError.setNullAndValue(UIError.ShowGeneralError(messageCodeFromV0))
            }
        }
    }

    /**
     * Deletes through the use case, then re-reads the cart so showRides reflects the removal.
     */
    fun deleteScheduleRide(scheduleRide: Ride) {
        scheduleRidesUseCase.deleteScheduleRideFromCart(scheduleRide)
        _showRides.setNullAndValue(getScheduleRidesFromCart())
    }

    /**
     * Both carts are emptied first. The ride passed back still gets its pickup, dropoff,
     * passengers, fare counts, wheelchair, area and round-trip flag from the use case's own
     * getters, not from the cart.
     */
    fun finishWithoutRequest() {
        scheduleRidesUseCase.emptyCart()
        scheduleRidesUseCase.emptyQuotedCart()
        navigationScreens.getChooseRideActivityIntent().putExtra(
            "CURRENT_RIDE",
            Ride(
                desiredPickupLocation = scheduleRidesUseCase.getDesiredPickupLocation(),
                desiredDropoffLocation = scheduleRidesUseCase.getDesiredDropoffLocation(),
                passengers = scheduleRidesUseCase.getPassengers(),
                passengersFareTypesCount = scheduleRidesUseCase.getPassengerFareTypeCount().toMutableMap(),
                wheelchair = scheduleRidesUseCase.isWheelchair(),
                area = scheduleRidesUseCase.getArea(),
                scheduleRideProperties = ScheduleRideProperties(
                    isRoundTrip = scheduleRidesUseCase.isRoundTrip()
                )
            )
        )

        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a choose-ride activity already in the task
        // and finish the activities above it, instead of stacking a new one.
        navigationScreens.getChooseRideActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        emitNavigation(NavigationEvent.ForwardWithIntent(navigationScreens.getChooseRideActivityIntent()))
    }

    fun goToAddScheduleRide() {
        emitNavigation(NavigationEvent.ForwardWithDirections(navigationScreens.getAddScheduleRideDirection()))
    }

    /**
     * Packs what the payment step receives: the total price, the quoted ride ids and seconds from
     * the use case, the app language, and the profile email and name. The email and name become
     * empty strings when no profile is stored.
     */
    private fun goToConfirmScheduleRide() {
        val intent = navigationScreens.getConfirmScheduleRideIntent()
        intent.putExtra(
            "tapUrlParams",
            TapUrlParams(
                priceAmount = scheduleRidesUseCase.getTotalPrice(),
                lang = Info.Internationalization().language,
                customerEmail = localUserDataSourceV2.getProfile()?.email ?: "",
                customerName = localUserDataSourceV2.getProfile()?.fullname ?: "",
                ridesId = scheduleRidesUseCase.getQuotedScheduleRidesId(),
                secondsToBook = scheduleRidesUseCase.geSecondsToBook()
            )
        )
        emitNavigation(NavigationEvent.ForwardWithIntent(navigationScreens.getConfirmScheduleRideIntent()))
    }

    private fun goToError() {
        emitNavigation(NavigationEvent.ForwardWithDirections(navigationScreens.getErrorActivityDirection()))
    }


    /**
     * Each subtype carries only what its view needs: a message string or, for the popup, the whole
     * ApiError.
     */
    sealed class UIError {
        class ShowToast(val msg: String?) : UIError()
        class ShowSnackbar(val msg: String?) : UIError()
        class ShowGeneralError(val msg: String?) : UIError()
        class ShowPopupMessage(val apiError: ApiError?) : UIError()
    }
}
