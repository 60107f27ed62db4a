/*
 * Shapes of the scheduled-ride quote answer. Every field is nullable with a null default, so keys
 * absent from the answer read as null. Pickup and dropoff appear twice, as desired coordinates and
 * as scheduled places.
 */
package com.sysania.domain.api.shotl.responses.quoteschedulerides

import com.sysania.domain.api.shotl.responses.GeneralResponsePassengers
import com.sysania.domain.api.shotl.responses.generallocation.GeneralResponseLatitudeLongitude
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePayment

/**
 * A quoted scheduled ride: times in epoch seconds, payment.price.amount in cents.
 */
data class ResponseQuoteScheduleRide(
    val id: String? = null,
    val type: String? = null,
    val status: String? = null,
    val code: String? = null,
    val vehicle_id: String? = null,
    val passengers: GeneralResponsePassengers? = null,
    val user_expected_pickup_time: Long? = null,
    val user_expected_dropoff_time: Long? = null,
    val petition_time: Long? = null,
    val desired_pickup_time: Long? = null,
    val payment: GeneralResponsePayment? = null,
    val scheduled_pickup_place: ResponseScheduledPlace? = null,
    val scheduled_dropoff_place: ResponseScheduledPlace? = null,
    val desired_pickup_location: GeneralResponseLatitudeLongitude? = null,
    val desired_dropoff_location: GeneralResponseLatitudeLongitude? = null
)

/**
 * A scheduled pickup or dropoff place; location can be null, so coordinates are not guaranteed
 * even when id and name are set.
 */
data class ResponseScheduledPlace(
    val id: String? = null,
    val name: String? = null,
    val location: GeneralResponseLatitudeLongitude? = null
)
