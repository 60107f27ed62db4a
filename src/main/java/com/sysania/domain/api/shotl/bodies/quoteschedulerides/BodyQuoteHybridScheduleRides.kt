/*
 * Request body wrapping a list of BodyDesiredTrip under the desired_trips key for a hybrid
 * schedule quote.
 */
package com.sysania.domain.api.shotl.bodies.quoteschedulerides

import com.google.gson.annotations.SerializedName

data class BodyQuoteHybridScheduleRides(
        @SerializedName("desired_trips")
        private val desiredTrips: List<BodyDesiredTrip>
)
