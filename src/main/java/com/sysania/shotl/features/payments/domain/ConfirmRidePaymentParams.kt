package com.sysania.shotl.features.payments.domain

/**
 * The ride whose payment needed an action, and the payment status it ended with.
 */
data class ConfirmRidePaymentParams(val id: String, val status: String)
