/*
 * The ride and the payment method to set for it.
 */
package com.sysania.shotl.features.payments.domain

data class UpdateRidePaymentMethodParams(val rideId: String, val paymentMethodId: String)
