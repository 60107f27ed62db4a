/*
 * One desired trip inside a hybrid schedule quote, made of area, live expedition, pickup, dropoff
 * and passenger values that are all nullable.
 */
package com.sysania.domain.api.shotl.bodies.quoteschedulerides

import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengers
import com.sysania.domain.api.shotl.responses.scheduleridetimeranges.TripScheduleStop
import com.google.gson.annotations.SerializedName

/**
 * Pickup and dropoff use TripScheduleStop, the type from the schedule-ride time-range responses
 * package, not a location body type.
 */
data class BodyDesiredTrip(
        @SerializedName("area_id")
        private val areaId: String?,

        @SerializedName("live_expedition_id")
        private val liveExpeditionId: String?,

        @SerializedName("pickup")
        private val pickup: TripScheduleStop?,

        @SerializedName("dropoff")
        private val dropoff: TripScheduleStop?,

        @SerializedName("passengers")
        private val passengers: GeneralBodyPassengers?)
