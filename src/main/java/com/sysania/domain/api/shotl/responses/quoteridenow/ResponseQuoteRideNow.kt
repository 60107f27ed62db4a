/*
 * Turns the quote-now answer into a Ride by reusing toRide, so whatever the quote leaves out keeps
 * the current ride's value.
 */
package com.sysania.domain.api.shotl.responses.quoteridenow

import com.sysania.domain.api.shotl.responses.ride.ResponseRide
import com.sysania.domain.api.shotl.responses.ride.toRide
import com.sysania.domain.entities.Ride

class ResponseQuoteRideNow : ResponseRide()

/**
 * The quoted ride: the ride asked for, with the id, stops, times and price of the quote.
 */
fun ResponseQuoteRideNow.toDomain(currentRide: Ride): Ride = toRide(currentRide)
