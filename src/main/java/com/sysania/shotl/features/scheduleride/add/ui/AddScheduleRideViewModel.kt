/*
 * Drives the add-scheduled-ride screen. For a chosen prebooking day it requests the available
 * times, turns them into hour labels and publishes the day, any error and the add-button state
 * through state flows. Cart contents, area, locations and the marked day live in
 * scheduleRidesUseCase, which this view model reads and updates instead of keeping its own copies.
 * Areas in DRT mode build hours from second-of-day ranges. Every other mode formats the pickup
 * arrival time of each trip schedule in the area's timezone.
 */
package com.sysania.shotl.features.scheduleride.add.ui

import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase
import com.sysania.utils.DateConverter
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.orZero
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddScheduleRideViewModel(
    private val requestScheduleRidesActivityDirection: Direction,
    private val scheduledRideTimeRangesUseCase: UseCaseSuspend<ScheduleRideTimeParams,
            MyResultV2<ScheduleRideTimeRanges, ApiError>>,
    private val scheduleRidesUseCase: ScheduleRidesUseCase,
) : BaseViewModel() {

    /**
     * The day key is read as yyyyMMdd text and rewritten in this dashed form for the time-range
     * request.
     */
    private val dateGetScheduleRideTimeRangesFormatDate = "yyyy-MM-dd"
    private val yyyyMMddFormatDate = "yyyyMMdd"

    /**
     * Null means no error is pending; the screen reacts to each non-null UIError.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    private val _markedPrebookingDay = MutableStateFlow<PrebookingDay?>(null)
    val markedPrebookingDay: StateFlow<PrebookingDay?> = _markedPrebookingDay


    /**
     * Starts false and is reset to false on each day lookup, so it is only true after times were
     * loaded and activateButtonAddIfAllowed approved.
     */
    private val _activateButtonAdd = MutableStateFlow(false)
    val activateButtonAdd: StateFlow<Boolean> = _activateButtonAdd


    /**
     * Toast carries the API error message, or null when there is no connection. ShowErrorMessage
     * means required inputs were missing, and ShowBookingNotAvailable means the day returned no
     * times.
     */
    sealed class UIError {
        class Snackbar(val msg: String?) : UIError()
        class Toast(val msg: String?) : UIError()
        object ShowErrorMessage : UIError()
        object ShowBookingNotAvailable : UIError()
    }

    fun isRoundTrip(): Boolean = scheduleRidesUseCase.isRoundTrip()

    fun getScheduleRidesFromCart(): List<Ride> = scheduleRidesUseCase.getScheduleRidesFromCart()
    fun getScheduleRidesCartCount(): Int = scheduleRidesUseCase.getItemsCountInCart()
    fun getArea(): Area? = scheduleRidesUseCase.getArea()
    fun getDesiredPickupLocation(): ShotlLocation? =
        scheduleRidesUseCase.getDesiredPickupLocation()

    fun getDesiredDropoffLocation(): ShotlLocation? =
        scheduleRidesUseCase.getDesiredDropoffLocation()

    fun getDayMarked() = scheduleRidesUseCase.getDayMarked()
    fun emptyCart() = scheduleRidesUseCase.emptyCart()

    /**
     * The day is marked in scheduleRidesUseCase before validation, so it is recorded even when the
     * request is skipped. The params are built with possibly null values because they are only
     * sent after the null check below.
     */
    fun getTimeRangesByDay(
        prebookingDay: PrebookingDay, area: Area?,
        desiredDropoffLocation: ShotlLocation?,
        desiredPickupLocation: ShotlLocation?
    ) {

        val date = DateConverter.convertDate(
            prebookingDay.longDay, yyyyMMddFormatDate,
            dateGetScheduleRideTimeRangesFormatDate
        )

        val scheduleRideTimeParams =
            ScheduleRideTimeParams(
                prebookingDay, date, desiredPickupLocation,
                desiredDropoffLocation, area
            )
        scheduleRidesUseCase.setInitPrebookingDayMarked(prebookingDay.copy())
        // Cleared first, so the same error or enabling for the next day reaches the screen again.
        _showError.value = null
        _activateButtonAdd.value = false
        // Any missing location or area id stops here without a request, leaving the button
        // disabled and no loading shown.
        if (desiredPickupLocation == null || desiredDropoffLocation == null || area?.id == null) {
            setNullAndValue(_showError, UIError.ShowErrorMessage)
            return
        }

        // Loading is switched on here and each result branch switches it off again.
        viewModelScope.launch {
            _showLoading.value = true

            when (val result = scheduledRideTimeRangesUseCase(scheduleRideTimeParams)) {
                is MyResultV2.Ok -> {
                    val scheduleRideTimeRanges = result.value
                    // area is known non-null here because area?.id passed the null check.
                    if (area.transportMode == TransportMode.DRT) {
                        processDRTTimeRanges(scheduleRideTimeRanges, prebookingDay)
                    } else {
                        processHybridTimeRanges(scheduleRideTimeRanges, prebookingDay)
                    }
                    _showLoading.value = false
                }

                is MyResultV2.Err -> {
                    _showLoading.value = false
                    // The message comes from the error's nested error and may be null.
                    setNullAndValue(_showError, UIError.Toast(result.error.error?.message))
                }

                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    setNullAndValue(_showError, UIError.Toast(null))
                }
            }
        }

    }

    private fun processHybridTimeRanges(
        scheduleRideTimeRanges: ScheduleRideTimeRanges,
        prebookingDay: PrebookingDay
    ) {
        // A null or empty schedule list means nothing is bookable: the hours are cleared, the
        // button stays disabled and markedPrebookingDay is not republished.
        if (scheduleRideTimeRanges.tripSchedules.isNullOrEmpty()) {
            prebookingDay.hours = emptyList()
            setNullAndValue(_showError, UIError.ShowBookingNotAvailable)

        } else {
            // The timezone comes from the area in scheduleRidesUseCase, not from the area passed
            // to getTimeRangesByDay.
            prebookingDay.hours =
                scheduleRideTimeRanges.tripSchedules?.map {
                    DateConverter.formatTimeHHmmWithZone(
                        it.pickUpArrivalDate,
                        getArea()?.timezone
                    )
                }.orEmpty()

            // Both the hour labels and the raw schedules are kept on the day and handed to
            // scheduleRidesUseCase, so the two stay in the same order.
            prebookingDay.tripSchedules = scheduleRideTimeRanges.tripSchedules.orEmpty()
            scheduleRidesUseCase.updateHoursPrebookingDayMarked(
                prebookingDay.hours,
                scheduleRideTimeRanges.tripSchedules
            )
            activateButtonAddIfAllowed()
            setNullAndValue(_markedPrebookingDay, prebookingDay)
        }
    }

    private fun processDRTTimeRanges(
        scheduleRideTimeRanges: ScheduleRideTimeRanges,
        prebookingDay: PrebookingDay
    ) {
        // Unlike the hybrid path, only hours are stored here; no trip schedules are kept for DRT
        // days.
        if (scheduleRideTimeRanges.timeRanges.isNullOrEmpty()) {
            prebookingDay.hours = emptyList()
            setNullAndValue(_showError, UIError.ShowBookingNotAvailable)
        } else {
            val hours = scheduleRideTimeRanges.timeRanges?.map {
                // A missing start counts as second 0 of the day.
                val startHour = it.start.orZero()
                DateConverter.getHourBySecondsOfDay(startHour)
            } ?: emptyList()
            prebookingDay.hours = hours

            scheduleRidesUseCase.updateHoursPrebookingDayMarked(prebookingDay.hours)
            activateButtonAddIfAllowed()
            setNullAndValue(_markedPrebookingDay, prebookingDay)
        }
    }

    /**
     * One-way trips and round trips with an empty cart always enable the button. For a round trip
     * with a ride already in the cart, the first cart item's day is compared with the marked day.
     * When they match, nothing is set, so the false value from getTimeRangesByDay remains.
     */
    private fun activateButtonAddIfAllowed() {
        if (scheduleRidesUseCase.isRoundTrip()) {
            val scheduleRidesFromCart = scheduleRidesUseCase.getScheduleRidesFromCart()
            if (scheduleRidesFromCart.isEmpty()) {
                setNullAndValue(_activateButtonAdd, true)
            } else {
                val currentItem = scheduleRidesFromCart[0]
                val dayMarkedFromDetailRide = scheduleRidesUseCase.getDayMarked()
                val scheduleRideDay = currentItem.scheduleRideProperties.longDay
                // The return trip can only be added on a day other than the outbound one
                if (dayMarkedFromDetailRide != scheduleRideDay) {
                    setNullAndValue(_activateButtonAdd, true)
                }
            }
        } else {
            setNullAndValue(_activateButtonAdd, true)
        }
    }

    /**
     * A null area or any mode other than DRT falls through to the hybrid cart method. The Boolean
     * result comes from scheduleRidesUseCase unchanged.
     */
    fun addScheduleRide(requestedHour: Int): Boolean {
        return when (getArea()?.transportMode) {
            TransportMode.DRT -> {
                scheduleRidesUseCase.addDRTScheduleRideToCart(requestedHour)
            }

            else -> {
                scheduleRidesUseCase.addHybridScheduleRideToCart(requestedHour)
            }
        }

    }

    /**
     * toMutableList copies the list, so changes the use case makes to the list itself do not reach
     * the caller's list, though the PrebookingDay objects are shared.
     */
    fun checkAndUpdateRidesAlreadyScheduled(prebookingDays: List<PrebookingDay>) =
        scheduleRidesUseCase.checkWhichDayIsAlreadyPrebooked(prebookingDays.toMutableList())

    fun updateAllowedDaysForReturnTrip(days: List<PrebookingDay>): List<PrebookingDay> {
        return scheduleRidesUseCase.checkWhichDaysArePossiblesForReturn(days.toMutableList())
    }

    /**
     * Navigates forward using the Direction injected into the constructor.
     */
    fun goToRequestScheduleRides() {
        emitNavigation(NavigationEvent.ForwardWithDirections(requestScheduleRidesActivityDirection))
    }
}
