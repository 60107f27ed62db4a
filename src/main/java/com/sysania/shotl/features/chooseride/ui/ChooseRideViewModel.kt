/*
 * Backs the choose-ride screen: quote() asks for a price for the ride, then chains up to three
 * requests that fill the quoted ride's shotlRoutes in a fixed order (walk to the pickup stop,
 * pickup to dropoff, walk from the dropoff stop), then puts that ride and payment parameters on
 * the requested-ride intent and opens it. A walking leg is skipped when its two points are under
 * 50 m apart. Each step launches the next, so no later request starts until the one before it
 * succeeds. Failures stop the chain and are published through showError or lead to the error
 * screen. Wheelchair state comes from combining the area config with the user's profile, and it
 * writes through to ride.wheelchair.
 */
package com.sysania.shotl.features.chooseride.ui

import android.content.Intent
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.bodies.walkingdistance.Point
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.ShotlRoute
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.domain.entities.secondsToBookRN
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.utils.Constants
import com.sysania.utils.Info
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.orFalse
import com.sysania.utils.orZero
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ride is mutable and is changed in place by the wheelchair and passenger setters. The intents are
 * held for the view model's lifetime, so extras put on requestedRideActivityIntent stay on it
 * between attempts.
 */
class ChooseRideViewModel(
    val ride: Ride,
    private val requestedRideActivityIntent: Intent,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val rideNowUseCasesWrapper: RideNowUseCasesWrapper,
    private val addScheduleRideActivityIntent: Intent,
    private val errorActivityIntent: Intent,
    val passengerTypesActivityIntent: Intent
) : BaseViewModel() {
    /**
     * Every error in this class is published through setNullAndValue, never by assigning the value
     * directly.
     */
    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    /**
     * quote() picks the popup variants from the API error code. Direction and walking failures
     * only ever produce Snackbar(null).
     */
    sealed class UIError {
        class Toast(val msg: String?): UIError()
        class Snackbar(val msg: String?): UIError()
        class PopupShotlNotPossibleOutOfSchedule(val msg:String?): UIError()
        class PopupShotlNotPossible(val msg:String?): UIError()
        object PopupServiceAlreadyInProgress: UIError()
        class PopupAntiCannibalizationError(val apiError: ApiError): UIError()
    }

    /**
     * One object for each pairing of the area flag and the profile flag. Only
     * AreaEnabledProfileEnabled turns the wheelchair on automatically.
     */
    sealed class UIWheelchair {
        object AreaEnabledProfileEnabled: UIWheelchair()
        object AreaEnabledProfileDisabled: UIWheelchair()
        object AreaDisabledProfileEnabled: UIWheelchair()
        object AreaDisabledProfileDisabled: UIWheelchair()
    }

    /**
     * Mirrors ride.wheelchair for observers. It is written both by the toggle and by the combine
     * block below.
     */
    private val _isWheelchairEnabledInRide: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val activateWheelchair: StateFlow<Boolean> = _isWheelchairEnabledInRide

    /**
     * Flips the flag on the ride itself, so the choice travels with the ride that is quoted next.
     */
    fun activateOrDeactivateWheelchair() {
        ride.wheelchair = !ride.wheelchair
        _isWheelchairEnabledInRide.value = ride.wheelchair
    }

    /**
     * Writes straight to the ride and emits nothing, so the screen has to refresh any passenger
     * count it shows.
     */
    fun setPassengersRide(passengers: Int) {
        ride.passengers = passengers
    }

    /**
     * False when the ride has no area or the area has no config. No method here changes this flow
     * or the profile flow after construction.
     */
    private val _isWheelchairEnabledInArea: MutableStateFlow<Boolean> = MutableStateFlow(ride.area?.config?.wheelchairEnabled.orFalse())
    private val _isWheelchairEnabledInProfile: MutableStateFlow<Boolean> = MutableStateFlow(localUserDataSourceV2.getProfile()?.wheelchair.orFalse())
    /**
     * With eager sharing, this runs while the view model is being built and overwrites
     * ride.wheelchair. For example, area true and profile false gives AreaEnabledProfileDisabled
     * with the wheelchair off. The LiveData starts at AreaDisabledProfileDisabled until the first
     * combined value arrives.
     */
    val wheelchairEnabled: LiveData<UIWheelchair> = combine(
        _isWheelchairEnabledInArea,
        _isWheelchairEnabledInProfile
    ) { areaEnabled: Boolean, profileEnabled: Boolean ->
        if (areaEnabled && profileEnabled) {
            ride.wheelchair = true
            _isWheelchairEnabledInRide.value = ride.wheelchair
            UIWheelchair.AreaEnabledProfileEnabled
        } else if (areaEnabled.not() && profileEnabled.not()) {
            ride.wheelchair = false
            _isWheelchairEnabledInRide.value = ride.wheelchair
            UIWheelchair.AreaDisabledProfileDisabled
        } else if (areaEnabled && profileEnabled.not()) {
            ride.wheelchair = false
            _isWheelchairEnabledInRide.value = ride.wheelchair
            UIWheelchair.AreaEnabledProfileDisabled
        } else {
            ride.wheelchair = false
            _isWheelchairEnabledInRide.value = ride.wheelchair
            UIWheelchair.AreaDisabledProfileEnabled
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UIWheelchair.AreaDisabledProfileDisabled).asLiveData()


    /**
     * The option is offered whenever the area allows it, whatever the profile says. The else
     * branch covers a LiveData that has no value yet.
     */
    fun showWheelchair(): Boolean = when (wheelchairEnabled.value) {
        is UIWheelchair.AreaEnabledProfileEnabled -> true
        is UIWheelchair.AreaEnabledProfileDisabled -> true
        is UIWheelchair.AreaDisabledProfileEnabled -> false
        is UIWheelchair.AreaDisabledProfileDisabled -> false
        else -> false
    }

    private fun goToError() {
        intentTo(errorActivityIntent)
    }

    /**
     * Loading is cleared as soon as the quote answers, before any directions request is made. Each
     * call launches a new coroutine, and nothing here cancels an earlier chain.
     */
    fun quote(): Job = viewModelScope.launch {
        _showLoading.value = true

        when (val response = rideNowUseCasesWrapper.quoteUseCase.invoke(ride)) {
            is MyResultV2.Ok -> {
                // This local shadows the ride property, so routes are attached to the quoted ride
                // returned by the use case. The constructor's ride is left unchanged.
                val ride = response.value
                _showLoading.value = false

                // When the pickup is under 50 m away, an empty ShotlRoute fills slot 0 so the
                // pickup-to-dropoff route still lands at index 1. fallBackLocationsRoute is not
                // reset here, so the next pair is appended to whatever list the quoted ride
                // already holds.
                if (isNear(ride.desiredPickupLocation, ride.pickupStopLocation)) {
                    ride.walkUntilPickupStopMinutes = 1
                    ride.shotlRoutes = ArrayList()
                    ride.shotlRoutes.add(ShotlRoute())
                    // Coordinates are sent as "lat,lng". A missing location becomes the text
                    // "null,null".
                    val origin =
                        "${ride.pickupStopLocation?.latitude},${ride.pickupStopLocation?.longitude}"
                    val destination =
                        "${ride.dropoffStopLocation?.latitude},${ride.dropoffStopLocation?.longitude}"
                    getDirectionsPickupToDropoff(ride, origin, destination)
                } else {
                    val origin =
                        "${ride.desiredPickupLocation?.latitude},${ride.desiredPickupLocation?.longitude}"
                    val destination =
                        "${ride.pickupStopLocation?.latitude},${ride.pickupStopLocation?.longitude}"
                    getDirectionsWalkingStartToPickup(ride, origin, destination)
                }
            }
            is MyResultV2.Err -> {
                val apiError: ApiError = response.error
                _showLoading.value = false
                // Both out-of-hours codes share one popup. Any code not listed, including a null
                // code, falls through to the generic popup.
                when (apiError.error?.code) {
                    "desired-ride-out-of-hours", "quoted-ride-out-of-hours" -> {
                        val msg = apiError.error?.message
                        setNullAndValue(_showError, UIError.PopupShotlNotPossibleOutOfSchedule(msg))
                    }
                    "anticanibalization" -> {
                        setNullAndValue(_showError, UIError.PopupAntiCannibalizationError(apiError))
                    }
                    "passenger-concurrent-rides" -> {
                        setNullAndValue(_showError, UIError.PopupServiceAlreadyInProgress)
                    }
                    else -> {
                        val msg = apiError.error?.message
                        setNullAndValue(_showError, UIError.PopupShotlNotPossible(msg))
                    }
                }
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                goToError()
            }
        }
    }

    /**
     * On success this resets both lists, so the walking route is index 0 and its
     * origin/destination pair is the first fallback entry. A null duration counts as 1 minute.
     */
    private fun getDirectionsWalkingStartToPickup(ride: Ride, origin: String, destination: String): Job = viewModelScope.launch {
        when (val response = rideNowUseCasesWrapper.getDirectionsWalkingUseCase.invoke(DirectionsParams(origin, destination, Constants.TYPE_START_PICKUP, ""))) {
            is MyResultV2.Ok -> {
                val routeResponse = response.value
                ride.walkUntilPickupStopMinutes = routeResponse.minutes ?: 1
                ride.shotlRoutes = ArrayList()
                ride.shotlRoutes.add(routeResponse)
                ride.fallBackLocationsRoute = ArrayList()
                ride.fallBackLocationsRoute.add(Pair(origin, destination))

                val originNextRoute =
                    "${ride.pickupStopLocation?.latitude},${ride.pickupStopLocation?.longitude}"
                val destinationNextRoute =
                    "${ride.dropoffStopLocation?.latitude},${ride.dropoffStopLocation?.longitude}"
                getDirectionsPickupToDropoff(ride, originNextRoute, destinationNextRoute)
            }
            is MyResultV2.Err -> {
                // The pair is recorded, but the chain stops here and no later leg is requested.
                ride.fallBackLocationsRoute = ArrayList()
                ride.fallBackLocationsRoute.add(Pair(origin, destination))
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
        }
    }

    /**
     * Appends to the lists started by the walking step or by the near-pickup branch. It relies on
     * shotlRoutes and fallBackLocationsRoute being non-null at this point.
     */
    private fun getDirectionsPickupToDropoff(ride: Ride, origin: String, destination: String): Job = viewModelScope.launch {
        when (val response = rideNowUseCasesWrapper.getDirectionsUseCase.invoke(DirectionsParams(origin, destination, Constants.TYPE_PICKUP_DROPOFF, ""))) {
            is MyResultV2.Ok -> {
                val shotlRoute = response.value
                ride.shotlRoutes.add(shotlRoute)
                ride.fallBackLocationsRoute.add(Pair(origin, destination))

                // Under 50 m from the drop-off, another empty ShotlRoute fills slot 2 with a
                // 1-minute walk, and the app moves on at once without a walking-time request.
                if (isNear(ride.desiredDropoffLocation, ride.dropoffStopLocation)) {
                    ride.walkUntilDesiredDropoffMinutes = 1
                    ride.shotlRoutes.add(ShotlRoute())
                    // Each attempt writes the same keys again, so the extras replace those from
                    // any earlier attempt.
                    requestedRideActivityIntent.putExtra("CURRENT_RIDE", ride)

                    // The amount is 0 when the price is missing. Email and name are empty when
                    // there is no stored profile. Exactly one ride id is sent, empty if the ride
                    // has none.
                    requestedRideActivityIntent.putExtra(
                        "tapUrlParams",
                        TapUrlParams(
                            ride.paymentsRideProperties?.totalPrice?.amount.orZero(),
                            Info.Internationalization().language,
                            localUserDataSourceV2.getProfile()?.email.orEmpty(),
                            localUserDataSourceV2.getProfile()?.fullname.orEmpty(),
                            listOf(ride.id.orEmpty()),
                            ride.secondsToBookRN()
                        )
                    )
                    goToRequestedRide()
                } else {
                    getDirectionsWalkingDropoffToEnd(ride)
                }

            }
            is MyResultV2.Err -> {
                ride.fallBackLocationsRoute.add(Pair(origin, destination))
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
        }
    }

    /**
     * Uses the walking-distance endpoint with one origin point and one destination point. The
     * departure time is the current epoch in seconds. With no area, areaId is the text "null".
     */
    private fun getDirectionsWalkingDropoffToEnd(ride: Ride): Job = viewModelScope.launch {
        val origin = "${ride.dropoffStopLocation?.latitude},${ride.dropoffStopLocation?.longitude}"
        val destination =
            "${ride.desiredDropoffLocation?.latitude},${ride.desiredDropoffLocation?.longitude}"
        when (val response = rideNowUseCasesWrapper.getWalkingTimeUseCase.invoke(
            BodyGetWalkingDistance(
                areaId = ride.area?.id.toString(),
                departureTime = System.currentTimeMillis() / 1000,
                originPoints = listOf(Point(ride.dropoffStopLocation?.latitude, ride.dropoffStopLocation?.longitude)),
                destinationPoints = listOf(Point(ride.desiredDropoffLocation?.latitude, ride.desiredDropoffLocation?.longitude))
            )
        )) {
            is MyResultV2.Ok -> {
                // The returned value is stored directly as minutes. No route is appended for this
                // leg, so shotlRoutes ends with two entries on this path against three on the
                // near-drop-off path.
                val walkingTime = response.value
                _showLoading.value = false
                ride.walkUntilDesiredDropoffMinutes = walkingTime
                requestedRideActivityIntent.putExtra("CURRENT_RIDE", ride)
                requestedRideActivityIntent.putExtra(
                    "tapUrlParams",
                    TapUrlParams(
                        ride.paymentsRideProperties?.totalPrice?.amount.orZero(),
                        Info.Internationalization().language,
                        localUserDataSourceV2.getProfile()?.email.orEmpty(),
                        localUserDataSourceV2.getProfile()?.fullname.orEmpty(),
                        listOf(ride.id.orEmpty()),
                        ride.secondsToBookRN()
                    )
                )
                goToRequestedRide()
            }
            is MyResultV2.Err -> {

                // Recorded in the same "lat,lng" form as the other legs, even though the request
                // itself sent Point objects.
                ride.fallBackLocationsRoute.add(Pair(origin, destination))
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                setNullAndValue(_showError, UIError.Snackbar(null))
            }
        }
    }

    /**
     * Example: points 30 m apart give true and the walking leg is skipped. At 50 m or more it is
     * requested.
     */
    private fun isNear(pointA: ShotlLocation?, pointB: ShotlLocation?): Boolean {
        val distance = calculateDistance(pointA, pointB)
        return distance < 50f
    }

    /**
     * A missing point gives 10,000,000 m, so isNear is false and the walking request is still
     * made.
     */
    private fun calculateDistance(pointA: ShotlLocation?, pointB: ShotlLocation?): Float {
        return if (pointA != null && pointB != null) {
            val results = FloatArray(1)
            Location.distanceBetween(
                pointA.latitude,
                pointA.longitude,
                pointB.latitude,
                pointB.longitude,
                results
            )
            // distanceBetween writes the distance in metres to the first slot, and that is the
            // only slot read here.
            results[0]
        } else {
            10000000f
        }
    }

    fun goToScheduleRide() {
        intentTo(addScheduleRideActivityIntent)
    }

    /**
     * Internal rather than private. The intent carries whatever extras the last successful chain
     * put on it.
     */
    internal fun goToRequestedRide() {
        intentTo(requestedRideActivityIntent)
    }
}
