/*
 * Holds the area the user picks and, on confirm, applies it to the ride and navigates to ride
 * choice. The ride is loaded into the create-ride use case at construction, so every later call
 * works on that ride.
 */
package com.sysania.shotl.features.areas.overlappingareas.ui

import android.content.Intent
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.usecases.rides.ICreateRideUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Lets the user pick one of the areas that hold both pickup and drop-off, then opens ride choice
 * with the ride set to that area, as MapServiceViewModel.nextScreen does for a single area.
 */
class OverlappingAreasViewModel(
    ride: Ride,
    private val chooseRideActivityIntent: Intent,
    private val createRideUseCase: ICreateRideUseCase
) : BaseViewModel() {

    private val _selectedArea = MutableStateFlow<Area?>(null)
    val selectedArea: StateFlow<Area?> = _selectedArea

    init {
        // The use case is a fresh factory instance: it works on the ride passed from the map.
        createRideUseCase.newRide = ride
    }

    fun selectArea(area: Area) {
        _selectedArea.value = area
    }

    fun confirm() {
        // Does nothing until an area has been picked.
        val area = _selectedArea.value ?: return
        // The passenger fare-type count is set only when the area's config carries a fare config;
        // setAreaOfRide runs either way.
        area.config?.payments?.fareConfig?.let { fareType ->
            createRideUseCase.setPassengersFareTypeCount(fareType)
        }
        createRideUseCase.setAreaOfRide(area)
        // The use case's ride is put in after setAreaOfRide, so the next screen receives it with
        // the chosen area already applied.
        chooseRideActivityIntent.putExtra("CURRENT_RIDE", createRideUseCase.newRide)
        intentTo(chooseRideActivityIntent)
    }
}
