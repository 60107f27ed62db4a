/*
 * Names the ride to confirm and, optionally, the payment method to use.
 */
package com.sysania.shotl.features.scheduleride.confirm.domain

data class ConfirmScheduleRideUseCaseParams(val rideId: String, val paymentMethodId: String?)
