/*
 * Runs toRide on the caller's currentRide for this ResponseRide subclass, which adds nothing,
 * leaving its second argument defaulted.
 */
package com.sysania.domain.api.shotl.responses.getridestatus

import com.sysania.domain.api.shotl.responses.ride.ResponseRide
import com.sysania.domain.api.shotl.responses.ride.toRide
import com.sysania.domain.entities.Ride

class ResponseGetRideStatus : ResponseRide()

fun ResponseGetRideStatus.toDomain(currentRide: Ride): Ride = toRide(currentRide)
