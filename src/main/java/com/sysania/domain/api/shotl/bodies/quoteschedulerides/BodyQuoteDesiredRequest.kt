package com.sysania.domain.api.shotl.bodies.quoteschedulerides

import com.google.gson.annotations.SerializedName

/**
 * desiredPickupTime in epoch seconds.
 */
data class BodyQuoteDesiredRequest(
    @SerializedName("desired_pickup_time")
    val desiredPickupTime: Long
)
