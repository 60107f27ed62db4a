/*
 * The inner error object of the server envelope. code, message and tag describe the error, and
 * params carries route details whose snake_case keys are mapped to camelCase. Every field may be
 * null.
 */
package com.sysania.domain.api.shotl.responses

import com.google.gson.annotations.SerializedName

data class ShotlNewAPIError(
    val code: String? = null,
    val message: String? = null,
    val tag: String? = null,
    val params: ShotlNewAPIErrorParams? = null
)

/**
 * Route shown by the anti-cannibalization popup.
 */
data class ShotlNewAPIErrorParams(
    val color: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("route_short_name")
    val routeShortName: String? = null,
    @SerializedName("departure_stop_name")
    val departureStopName: String? = null
)
