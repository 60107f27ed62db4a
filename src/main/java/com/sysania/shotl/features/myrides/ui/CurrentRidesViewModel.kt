/*
 * Backs the current-rides screen: on creation it loads the user's rides, marks the one the
 * active-ride check returns, publishes the list through showRides, and then attaches area
 * configuration to rides whose payment needs a further action. Loading, errors and payment
 * outcomes reach the UI through state flows. A payment fix-up runs in order: the UI stores the
 * ride with setRideToUpdatePaymentMethod, then reports the outcome through
 * checkStatusAfterChangePaymentMethod or checkStatusAfterAuthenticate, which reloads the rides and
 * publishes that ride's new payment status. Cancelling a ride reloads the list on success.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.PaymentsRideProperties.STATUS
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.features.mapservice.domain.CheckRideActiveUseCase
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CurrentRidesViewModel(
    val confirmedRideActivityIntent: Intent,
    private val getCurrentRidesUseCase: UseCaseSuspend<Unit, MyResultV2<List<Ride>, ApiError>>,
    private val checkRideActiveUseCase: CheckRideActiveUseCase,
    private val cancelCurrentRideUseCase: UseCaseSuspend<String, MyResultV2<Unit, ApiError>>,
    private val getAreaConfigUseCase: UseCaseSuspend<Area, MyResultV2<Area, ApiError>>,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {

    /**
     * Error events for the UI; every error raised in this class is a Toast, and a null msg is
     * passed when there is no server message to show.
     */
    sealed class UIError {
        class Snackbar(val msg: String?) : UIError()
        class Toast(val msg: String?) : UIError()
    }

    /**
     * Set only through setRideToUpdatePaymentMethod; getNewStatus and setNewPaymentMethod both
     * depend on it, so it must be set before a payment flow reports back.
     */
    var rideToUpdatePaymentMethod: Ride? = null
        private set

    private val _showError = MutableStateFlow<UIError?>(null)
    val showError: StateFlow<UIError?> = _showError

    private val _showRides = MutableStateFlow<List<Ride>?>(null)
    val showRides: StateFlow<List<Ride>?> = _showRides

    /**
     * The active-ride check is awaited before the rides request, so its result is ready when the
     * list arrives.
     */
    private fun getCurrentRides(): Job = viewModelScope.launch {
        _showLoading.value = true
        val rideActive = checkRideActiveUseCase()
        when (val result = getCurrentRidesUseCase(Unit)) {
            is MyResultV2.Ok -> {
                var rides = result.value
                if (rideActive != null) {
                    // Flag the active ride and give every ride its vehicle properties
                    rides = rides.map { ride -> ride.copy(isCurrentRide = rideActive.id == ride.id, vehiclesProperties = rideActive.vehiclesProperties) }
                }
                _showRides.setNullAndValue(rides)
                // Loading is cleared once the list is published, so the area lookups below run
                // with no loading indicator.
                _showLoading.value = false
                val ridesWithRequireNextAction = filterRidesWithRequireNextAction(rides)
                // This suspends inside the same coroutine, so area configs are fetched only after
                // the list is already visible.
                getAreaConfigByArea(ridesWithRequireNextAction)
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(null))
            }
        }
    }

    private fun filterRidesWithRequireNextAction(rides: List<Ride>): List<Ride> {
        // Rides with no payment properties, or any status other than REQUIRE_ACTION, are left out.
        return rides.filter { ride -> ride.paymentsRideProperties?.paymentStatus == PaymentsRideProperties.STATUS.REQUIRE_ACTION }
    }

    /**
     * Fetches configs one ride at a time; rides without an area are skipped and failed lookups are
     * ignored.
     */
    private suspend fun getAreaConfigByArea(ridesWithRequireNextAction: List<Ride>) {
        for (ride in ridesWithRequireNextAction) {
            val area: Area? = ride.area
            if (area != null) {
                when (val result = getAreaConfigUseCase(area)) {
                    is MyResultV2.Ok -> {
                        val areaWithConfigValues = result.value
                        // The config is assigned to the matching object already held in
                        // _showRides, not emitted as a new list value.
                        _showRides.value?.find { it.id == ride.id }
                            ?.run { this.area = areaWithConfigValues }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike getCurrentRides, this reload neither marks the active ride nor fetches area configs.
     */
    fun updateCurrentRidesAfterRequireAction() = viewModelScope.launch {
        _showLoading.value = true
        when (val result = getCurrentRidesUseCase(Unit)) {
            is MyResultV2.Ok -> {
                val rides = result.value
                _showLoading.value = false
                _showRides.setNullAndValue(rides)
                // Derived from the rides just loaded, e.g. if the stored ride now has status
                // REQUIRE_ACTION, that status is emitted.
                _statusAfterAuthenticate.value = getNewStatus(rides)
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(null))
            }
        }
    }

    /**
     * Both status flows start at NOT_APPLICABLE and change only when a reload after a payment step
     * succeeds.
     */
    private val _statusAfterAuthenticate = MutableStateFlow(STATUS.NOT_APPLICABLE)
    val statusAfterAuthenticate: StateFlow<PaymentsRideProperties.STATUS> =
        _statusAfterAuthenticate

    private val _statusAfterChangePaymentMethod = MutableStateFlow(STATUS.NOT_APPLICABLE)
    val statusAfterChangePaymentMethod: StateFlow<PaymentsRideProperties.STATUS> =
        _statusAfterChangePaymentMethod


    fun updateCurrentRidesAfterChangePaymentMethod() = viewModelScope.launch {
        _showLoading.value = true
        when (val result = getCurrentRidesUseCase(Unit)) {
            is MyResultV2.Ok -> {
                val rides = result.value
                _showLoading.value = false
                _showRides.setNullAndValue(rides)
                _statusAfterChangePaymentMethod.value = getNewStatus(rides)
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(null))
            }
        }
    }

    /**
     * Looks up the stored ride by id in the fresh list; if it is missing, or has no payment
     * properties, the result is NOT_APPLICABLE.
     */
    private fun getNewStatus(rides: List<Ride>): STATUS {
        return rides.firstOrNull { it.id == rideToUpdatePaymentMethod?.id }
            ?.paymentsRideProperties?.paymentStatus ?: STATUS.NOT_APPLICABLE
    }


    fun cancelCurrentRide(ride: Ride) = viewModelScope.launch {
        _showLoading.value = true
        // Loading stays on through a successful cancel, since getCurrentRides sets and clears it
        // again.
        when (val result = cancelCurrentRideUseCase(ride.id ?: "")) {
            is MyResultV2.Ok -> {
                getCurrentRides()
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                // A server error with code forbidden-status-transaction is shown without its
                // message, because takeIf yields null for it.
                _showError.setNullAndValue(UIError.Toast(result.error.error?.message.takeIf {
                    result.error.error?.code != "forbidden-status-transaction"
                }))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showError.setNullAndValue(UIError.Toast(null))
            }
        }
    }

    /**
     * After a payment method change (or removal): true reloads the rides and reports the ride's
     * new status, false reports the failure, null (no result yet) does nothing.
     */
    fun checkStatusAfterChangePaymentMethod(updated: Boolean?) {
        when (updated) {
            true -> updateCurrentRidesAfterChangePaymentMethod()
            false -> _showError.setNullAndValue(UIError.Toast("PAYMENT_UNSUCCESSFUL"))
            null -> {}
        }
    }

    /**
     * After the 3-D Secure step, in the same way as checkStatusAfterChangePaymentMethod.
     */
    fun checkStatusAfterAuthenticate(confirmed: Boolean?) {
        when (confirmed) {
            true -> updateCurrentRidesAfterRequireAction()
            false -> _showError.setNullAndValue(UIError.Toast("PAYMENT_UNSUCCESSFUL"))
            null -> {}
        }
    }

    fun setRideToUpdatePaymentMethod(ride: Ride) {
        rideToUpdatePaymentMethod = ride
    }

    fun setNewPaymentMethod(paymentMethodId: String) {
        // Changes the stored ride object in place; does nothing when no ride has been stored.
        this.rideToUpdatePaymentMethod?.paymentsRideProperties?.paymentMethodId = paymentMethodId
    }

    fun getUserSession(): String? {
        return localUserDataSourceV2.getUserSession()
    }

    fun goToYourRide(rideActive: Ride) {
        // The shared intent keeps the last ride put here.
        confirmedRideActivityIntent.putExtra("CURRENT_RIDE", rideActive)
        intentTo(confirmedRideActivityIntent)
    }

    /**
     * Placed after every property initializer, so all the flows exist before the first load starts
     * writing to them.
     */
    init {
        getCurrentRides()
    }
}
