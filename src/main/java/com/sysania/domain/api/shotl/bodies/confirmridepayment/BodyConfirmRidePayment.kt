package com.sysania.domain.api.shotl.bodies.confirmridepayment

/**
 * status is the Stripe PaymentIntent status after the customer's authentication.
 */
data class BodyConfirmRidePayment(
    val status: String
)
