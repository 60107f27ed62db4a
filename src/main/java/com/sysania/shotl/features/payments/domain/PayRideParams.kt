/*
 * Carries the ride id and paid flag that PayRideUseCase forwards to payRide.
 */
package com.sysania.shotl.features.payments.domain

data class PayRideParams (
    val rideId: String,
    val paid: Boolean,
)
