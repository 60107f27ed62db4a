/*
 * Holds one prebooking as a mutable, Serializable data class: start and end locations, passenger
 * count, wheelchair need, requested versus offered pickup and dropoff times, availability, and
 * optional price and payment fields.
 */
package com.sysania.domain.entities

import java.io.Serializable

/**
 * The last five parameters have defaults (NOT_APPLICABLE payment, no pay-later, and null ride, day
 * and area), so callers may leave them out.
 */
data class Prebooking(var id: String,
                      var start: ShotlLocation,
                      var end: ShotlLocation,
                      var passengers: Int,
                      var wheelchair: Boolean,
                      var pickupTimeRequested: Long,
                      var positionHour: Int,
                      var pickupTimeOffered: Long,
                      var dropoffTimeOffered: Long,
                      var isAvailable: Boolean,
                      var timezone: String?,
                      var amount: Float?,
                      var currency: String?,
                      var rideN: Int?,
                      var paymentStatus: Service.PAYMENTS = Service.PAYMENTS.NOT_APPLICABLE,
                      var payLaterAllowed: Boolean = false,
                      var rideId: String? = null,
                      var longDay: String? = null,
                      var areaName: String? = null,
) : Serializable {

}
