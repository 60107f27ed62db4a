/*
 * Sends the hybrid schedule-ride quote body to the service and returns its raw result unchanged.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteHybridScheduleRides

internal suspend fun quoteHybridScheduleRideRequest(calls: ShotlCalls, rides: BodyQuoteHybridScheduleRides) =
    calls.shotlService.quoteHybridScheduleRides(rides)
