package com.sysania.shotl.features.confirmedride.domain

import com.sysania.domain.entities.Ride
import java.io.Serializable

/**
 * Carries the cancelled ride from the overlay on to the cancel-reason screen.
 */
data class ConfirmRideScreenParams(val ride: Ride?) : Serializable
