/*
 * Holds one trip schedule from the time-ranges response and converts it to a HybridTripSchedule,
 * passing the stop objects through unchanged.
 */
package com.sysania.domain.api.shotl.responses.scheduleridetimeranges

import com.sysania.domain.entities.scheduleride.HybridTripSchedule

import java.io.Serializable

data class ResponseTripSchedules(
    val trip_id: String? = null,
    val live_expedition_id: String? = null,
    val area_id: String? = null,
    val local_date: String? = null,
    val pickup: TripScheduleStop? = null,
    val dropoff: TripScheduleStop? = null,
) : Serializable

/**
 * Arrival dates are taken from the pickup and dropoff stops. Each is null when its stop or its
 * arrival_time is missing.
 */
fun ResponseTripSchedules.toDomain(): HybridTripSchedule {
    return HybridTripSchedule(
        tripId = trip_id,
        areaId = area_id,
        localDate = local_date,
        pickup = pickup,
        dropoff = dropoff,
        liveExpeditionId = live_expedition_id,
        pickUpArrivalDate = pickup?.arrival_time,
        dropOffArrivalDate = dropoff?.arrival_time
    )
}
