package com.sysania.domain.api.shotl.bodies

import com.google.gson.annotations.SerializedName

/**
 * fareType is the area's fare name (a key of PaymentsAreaConfig.fareConfig).
 */
data class GeneralBodyPassengerFareType(
    @SerializedName("fare_type")
    val fareType: String,
    val count: Int
)
