package com.sysania.domain.api.shotl.bodies.updateridepaymentmethod

import com.google.gson.annotations.SerializedName

/**
 * Without a payment method id the ride's card is removed.
 */
data class BodyUpdateRidePaymentMethod(
    @SerializedName("payment_method_id")
    val paymentMethodId: String? = null
)
