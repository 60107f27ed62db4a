/*
 * Turns a ride's expected pickup time into a minute countdown for display.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.entities.Ride
import com.sysania.utils.common.core.UseCase

/**
 * Whole minutes from now until the ride's expected pickup (epoch seconds), at least one.
 */
class GetMinutesToPickUpUseCase : UseCase<Ride, Int> {
    override fun invoke(params: Ride): Int {
        val seconds = (params.expectedPickupTime ?: 0L) - System.currentTimeMillis() / 1000
        // Division truncates, so 179 seconds gives 2. A past or missing pickup gives zero or less
        // and is raised to 1.
        return maxOf(1, (seconds / 60).toInt())
    }
}
