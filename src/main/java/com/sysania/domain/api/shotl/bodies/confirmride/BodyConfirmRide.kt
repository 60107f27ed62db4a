package com.sysania.domain.api.shotl.bodies.confirmride

import com.google.gson.annotations.SerializedName

/**
 * The payment method the ride is charged to; null (left out of the JSON) when it is not paid by
 * card.
 */
data class BodyConfirmRide(
    @SerializedName("payment_method_id")
    val rideIncidentPaymentId: String? = null
)
