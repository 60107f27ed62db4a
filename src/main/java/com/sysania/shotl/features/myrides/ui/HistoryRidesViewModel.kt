/*
 * Loads a user's past rides page by page and prepares a chosen past ride to be booked again. Both
 * paging methods use the same use case: offset 0 goes to showRides and any later offset goes to
 * showMoreRides, so the screen can tell a fresh list from an appended page. Each path sets the
 * inherited loading flag before its call and clears it on every outcome. Repeating a ride fetches
 * its area config, may fetch fare types, fills the ride in and launches the injected intent.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.passengerFareTypeMap
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.features.myrides.domain.HistoryRidesParams
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class  HistoryRidesViewModel(
    private val getHistoryRidesUseCase: UseCaseSuspend<HistoryRidesParams,
            MyResultV2<MutableList<Ride>, ApiError>>,
    private val getAreaConfigUseCase: UseCaseSuspend<Area,
            MyResultV2<Area, ApiError>>,
    private val paymentsDataSource: PaymentsDataSource,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val chooseRideIntent: Intent
) : BaseViewModel() {

    /**
     * Starts null, meaning there is no error to show.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?>
        get() = _showError

    /**
     * Both variants carry an optional message; the no-internet and missing-area paths send it as
     * null.
     */
    sealed class UIError {
        class Snackbar(val msg: String? = null) : UIError()
        class Toast(val msg: String? = null) : UIError()
    }

    //api data
    private val _showRides = MutableStateFlow<MutableList<Ride>?>(null)
    val showRides: StateFlow<MutableList<Ride>?>
        get() = _showRides

    fun getInitialHistoryRides() = viewModelScope.launch {
        _showLoading.value = true
        // A skip of 0 always requests the first page.
        when (val result = getHistoryRidesUseCase.invoke(HistoryRidesParams(0))) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                _showRides.value = result.value
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast())
            }
        }
    }

    //api data
    private val _showMoreRides = MutableStateFlow<MutableList<Ride>?>(null)
    val showMoreRides: StateFlow<MutableList<Ride>?>
        get() = _showMoreRides

    /**
     * The caller chooses the offset and passes it through unchanged, for example the number of
     * rides already listed.
     */
    fun getMoreHistoryRides(skip: Int) = viewModelScope.launch {
        _showLoading.value = true
        when (val result = getHistoryRidesUseCase.invoke(HistoryRidesParams(skip))) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                _showMoreRides.value = result.value
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast())
            }
        }
    }

    fun repeatRide(ride: Ride) = viewModelScope.launch {
        _showLoading.value = true
        val rideArea = ride.area
        // With no area there is no config to fetch, so the ride cannot be repeated and only a
        // toast without a message is shown.
        if (rideArea == null) {
            _showLoading.value = false
            _showError.setNullAndValue(UIError.Toast())
            return@launch
        }
        when (val result = getAreaConfigUseCase.invoke(rideArea)) {
            is MyResultV2.Ok -> {
                val area = result.value
                _showLoading.value = false

                // Builds a pair of the fare-type result, or null when payments are off, and a flag
                // telling whether the transport card is missing; a missing profile counts as an
                // empty card.
                val passengerFareTypesMyResult =
                    localUserDataSourceV2.getProfile()?.transportCardCode.isNullOrEmpty()
                        .let { isTransportCardEmpty ->
                            val payments = area.config?.payments
                            //payments can be null.
                            if ((area.config != null) && (payments != null) && payments.paymentsEnabled) {
                                // This still reads the ride's old area, because ride.area is
                                // replaced only further down; without an id it falls back to an
                                // empty string.
                                Pair(
                                    paymentsDataSource.getPassengerFareTypes(ride.area?.id ?: ""),
                                    isTransportCardEmpty
                                )
                            } else Pair(null, isTransportCardEmpty)
                        }

                // A failed fetch, or none at all, gives an empty map instead of an error, so the
                // repeat still goes ahead.
                val map =(passengerFareTypesMyResult.first as? MyResultV2.Ok)?.value ?: emptyMap()

                // Replaces the ride's area with the fetched one so the fresh config travels with
                // the intent, and puts the fare map on that config.
                ride.area = area
                ride.area?.config?.payments?.fareConfig = map
                // Per-passenger fare counts come from the ride's past breakdown, the fare map and
                // the card flag.
                ride.passengersFareTypesCount = passengerFareTypeMap(
                    ride.paymentsRideProperties?.breakDown,
                    map,
                    passengerFareTypesMyResult.second
                )
                //use the stop locations as the desired pickup and dropoff locations
                ride.desiredPickupLocation = ride.pickupStopLocation
                ride.desiredDropoffLocation = ride.dropoffStopLocation

                // The same intent instance is reused, so each repeat overwrites the previous
                // CURRENT_RIDE extra.
                chooseRideIntent.putExtra("CURRENT_RIDE", ride)
                intentTo(chooseRideIntent)
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast())
            }
        }
    }

}
