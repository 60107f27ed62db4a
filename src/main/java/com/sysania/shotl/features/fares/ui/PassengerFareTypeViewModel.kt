/*
 * Keeps the count for each fare type in a state flow built from the ride. Every change replaces
 * the whole list, so collectors see a new value. Only confirm writes the counts back into the
 * ride.
 */
package com.sysania.shotl.features.fares.ui

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.features.fares.domain.toDomain
import com.sysania.utils.Constants
import com.sysania.utils.orZero
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * How many passengers of each fare type the ride carries. The total stays between 1 and the
 * area's maximum.
 */
class PassengerFareTypeViewModel(
    private val ride: Ride,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {

    /**
     * A missing or non-positive configured maximum falls back to the app default.
     */
    val maxPassengers: Int = ride.area?.config?.maxPassengers?.takeIf { it > 0 } ?: Constants.MAX_PASSENGERS_PREDETERMINATE

    private val _passengers = MutableStateFlow(ride.passengersFareTypesCount.toDomain(ride))
    val passengers: StateFlow<List<PassengerFareTypeCount>> = _passengers

    var subscriptionPassCode: String? = localUserDataSourceV2.getProfile()?.transportCardCode

    private fun total() = _passengers.value.sumOf { it.count.orZero() }

    fun addPassenger(passenger: PassengerFareTypeCount) {
        // With a maximum of 4 and counts adding up to 4, an add is ignored.
        if (total() < maxPassengers) change(passenger, +1)
    }

    fun subtractPassenger(passenger: PassengerFareTypeCount) {
        // A single passenger of one type, for a total of 1, cannot be removed, and a type at 0
        // never goes negative.
        if (passenger.count.orZero() > 0 && total() > 1) change(passenger, -1)
    }

    private fun change(passenger: PassengerFareTypeCount, by: Int) {
        _passengers.value = _passengers.value.map {
            if (it.id == passenger.id) it.copy(count = it.count.orZero() + by) else it
        }
    }

    /**
     * Writes the counts and the passengers they add up to into the ride, which is returned.
     */
    fun confirm(): Ride {
        // Types without an id are skipped, and the ride passed in is changed in place and
        // returned.
        _passengers.value.forEach { p -> p.id?.let { ride.passengersFareTypesCount[it] = p.count.orZero() } }
        ride.passengers = total()
        return ride
    }
}
