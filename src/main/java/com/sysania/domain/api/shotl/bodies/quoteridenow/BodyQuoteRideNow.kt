/*
 * Request body for quoting a ride now, carrying a type, an area, pickup and dropoff places,
 * passenger details and a list of fare types, each mapped to a snake_case JSON key by Gson's
 * SerializedName.
 */
package com.sysania.domain.api.shotl.bodies.quoteridenow

import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengerFareType
import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengers
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatLngPlace
import com.google.gson.annotations.SerializedName

/**
 * Fields are private, so outside code reaches them only through reflection such as serialization;
 * property passengersFareType maps to the singular key passenger_fare_type.
 */
data class BodyQuoteRideNow(@SerializedName("type") private val type: String,
                            @SerializedName("area_id") private val areaId: String,
                            @SerializedName("desired_pickup_location") private val desiredPickupLocation: GeneralBodyLatLngPlace,
                            @SerializedName("desired_dropoff_location") private val desiredDropoffLocation: GeneralBodyLatLngPlace,
                            @SerializedName("passengers") private val passengers: GeneralBodyPassengers,
                            @SerializedName("passenger_fare_type") private val passengersFareType: List<GeneralBodyPassengerFareType>
)
