/*
 * Turns a directions response into a ShotlRoute holding the first route's polyline and the first
 * leg's duration in whole minutes.
 */
package com.sysania.domain.api.gmaps.responses.getDirections

import com.sysania.domain.entities.ShotlRoute
import kotlin.math.roundToInt

/**
 * An empty routes list still counts as success.
 */
fun ResponseGetDirections.isSuccess(): Boolean = routes != null
fun ResponseGetDirections.toDomain(type: Int): ShotlRoute {
    val polyline: String? =
        if (routes?.isNotEmpty() == true) routes?.first()?.overview_polyline?.points else ""
    val duration: Int? = try {
        if (routes == null || routes?.isEmpty() == true) {
            null
        } else {
            // Duration in minutes, never less than one
            val minutes = ((routes?.first()?.legs!![0].duration?.value?.toInt() ?: 0) / 60.0).roundToInt()
            if (minutes == 0) 1 else minutes
        }
    } catch (e: Exception) {
        null
    }

    return ShotlRoute(type, polyline, duration)
}
