/*
 * Request body for quoting scheduled rides, with the same type, area, place, passenger and
 * fare-type keys as BodyQuoteRideNow plus a desired_request list of BodyQuoteDesiredRequest
 * entries.
 */
package com.sysania.domain.api.shotl.bodies.quoteschedulerides

import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengerFareType
import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengers
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatLngPlace
import com.google.gson.annotations.SerializedName

/**
 * Parameters are non-null, so Kotlin callers can't pass null, but empty desiredRequest or
 * passengersFareType lists are still accepted; property passengersFareType maps to the singular
 * key passenger_fare_type.
 */
data class BodyQuoteScheduleRides(@SerializedName("type")
                                  private val type: String,
                                  @SerializedName("area_id")
                                  private val areaId: String,
                                  @SerializedName("desired_pickup_location")
                                  private val desiredPickupLocation: GeneralBodyLatLngPlace,
                                  @SerializedName("desired_dropoff_location")
                                  private val desiredDropoffLocation: GeneralBodyLatLngPlace,
                                  @SerializedName("desired_request")
                                  private val desiredRequest: List<BodyQuoteDesiredRequest>,
                                  @SerializedName("passengers")
                                  private val passengers: GeneralBodyPassengers,
                                  @SerializedName("passenger_fare_type")
                                  private val passengersFareType: List<GeneralBodyPassengerFareType>
)
