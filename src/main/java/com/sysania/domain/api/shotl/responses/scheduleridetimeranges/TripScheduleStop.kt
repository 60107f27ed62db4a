/*
 * Serializable stop entry of a trip schedule, with every field optional.
 */
package com.sysania.domain.api.shotl.responses.scheduleridetimeranges

import java.io.Serializable

data class TripScheduleStop(
    val stop_id: String? = null,
    val arrival_time: String? = null,
    val stop_sequence: Int? = null,
): Serializable
