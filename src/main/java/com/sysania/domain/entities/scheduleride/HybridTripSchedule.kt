/*
 * Scheduled trip record: ids, local date, pickup and dropoff stops, arrival dates and passengers.
 */
package com.sysania.domain.entities.scheduleride

import com.sysania.domain.api.shotl.responses.scheduleridetimeranges.TripScheduleStop
import com.sysania.domain.entities.scheduleride.quotes.GeneralPassengers
import java.io.Serializable

/**
 * Implements java.io.Serializable, so every non-null field's type must also be serializable.
 */
data class HybridTripSchedule(
    val tripId: String? = null,
    val areaId: String? = null,
    val localDate: String? = null,
    val pickup: TripScheduleStop? = null,
    val dropoff: TripScheduleStop? = null,
    val liveExpeditionId: String? = null,
    val pickUpArrivalDate: String? = null,
    val dropOffArrivalDate: String? = null,
    var passengers : GeneralPassengers = GeneralPassengers()
) : Serializable
