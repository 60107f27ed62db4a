/*
 * Sends the stored scheduled-quote body through calls.shotlService and returns the raw Retrofit
 * Response. Status checks and conversion are left to callers such as QuoteScheduleRideCall.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteScheduleRides
import com.sysania.domain.api.shotl.responses.quoteschedulerides.ResponseQuoteScheduleRide
import retrofit2.Response

class QuoteScheduleRideRequest(
    private val calls: ShotlCalls,
    private val bodyQuoteScheduleRides: BodyQuoteScheduleRides
) {
    suspend operator fun invoke(): Response<List<ResponseQuoteScheduleRide>> {
        return calls.shotlService.quoteScheduleRides(bodyQuoteScheduleRides)
    }
}
