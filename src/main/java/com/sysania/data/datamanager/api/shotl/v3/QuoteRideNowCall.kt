/*
 * Requests a quote for a ride now and returns it as a MyResultV2 of Ride or ApiError.
 * QuoteRideNowRequest sends the stored body through calls.shotlService. QuoteRideNowCasting turns
 * the raw Response into a Ride built from currentRide. Both are handed to handleApi as lambdas.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.quoteridenow.ResponseQuoteRideNow
import com.sysania.domain.api.shotl.responses.quoteridenow.toDomain
import com.sysania.domain.entities.Ride
import com.sysania.utils.common.MyResultV2
import retrofit2.Response

internal class QuoteRideNowCall(
    private val currentRide: Ride,
    private val calls: ShotlCalls,
    private val bodyQuoteRideNow: BodyQuoteRideNow
) {

    suspend operator fun invoke(): MyResultV2<Ride, ApiError> {
        // The request lambda builds a fresh QuoteRideNowRequest whenever it is invoked. The
        // casting lambda receives the raw Response.
        return handleApi(
            { result: Response<ResponseQuoteRideNow> ->
                QuoteRideNowCasting(
                    result,
                    currentRide
                ).invoke()
            },
            { QuoteRideNowRequest(calls, bodyQuoteRideNow).invoke() }
        )
    }

}

class QuoteRideNowRequest(
    private val calls: ShotlCalls,
    private val bodyQuoteRideNow: BodyQuoteRideNow
) {
    suspend operator fun invoke(): Response<ResponseQuoteRideNow> {
        return calls.shotlService.quoteRideNow(bodyQuoteRideNow)
    }
}


class QuoteRideNowCasting(
    private val result: Response<ResponseQuoteRideNow>,
    private val currentRide: Ride
) {
    operator fun invoke(): Ride {
        // body() is null for a non-2xx Retrofit response or an empty body. Both cases fall back to
        // a default Ride() instead of null.
        return result.body()?.toDomain(currentRide) ?: emptyRide()
    }

    private fun emptyRide(): Ride {
        return Ride()
    }

}
