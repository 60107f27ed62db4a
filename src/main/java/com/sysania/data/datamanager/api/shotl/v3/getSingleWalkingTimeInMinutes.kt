/*
 * Returns the service's walking-time result for the given distance body, without wrapping or
 * mapping it.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance

internal suspend fun getSingleWalkingTimeInMinutes(
    calls: ShotlCalls, distance: BodyGetWalkingDistance
) = calls.shotlService.getWalkingTime(distance)
