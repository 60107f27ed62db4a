/*
 * Holds an area's service settings parsed from a response; every field is nullable and defaults to
 * null.
 */
package com.sysania.domain.api.shotl.responses.areaconfig

data class ResponseAreaConfigService(
    val ride_now: Boolean? = null,
    val schedule_ride: Boolean? = null,
    val wheelchair_available: Boolean? = null,
    val max_passengers: Int? = null,
    val ride_now_confirmation_time: Int? = null,
    val schedule_ride_confirmation_time: Int? = null,
    val scheduled_ride_maximum_advance_days: Int? = null
)
