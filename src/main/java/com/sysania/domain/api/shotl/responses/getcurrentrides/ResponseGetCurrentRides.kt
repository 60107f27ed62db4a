/*
 * Turns this ResponseRide subclass, which adds nothing, into a new Ride through toRide, passing
 * Ride.TAB.CURRENT.
 */
package com.sysania.domain.api.shotl.responses.getcurrentrides

import com.sysania.domain.api.shotl.responses.ride.ResponseRide
import com.sysania.domain.api.shotl.responses.ride.toRide
import com.sysania.domain.entities.Ride

class ResponseGetCurrentRides : ResponseRide()

fun ResponseGetCurrentRides.toDomain(): Ride = toRide(Ride(), Ride.TAB.CURRENT)
