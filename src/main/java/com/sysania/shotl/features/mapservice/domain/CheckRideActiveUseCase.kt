/*
 * Finds the user's active ride and returns it with its area configuration filled in, or null as
 * soon as any step fails. The steps run in order: checkActiveRide yields an id, rideStatus fetches
 * the ride for that id, and getAreaConfig replaces the ride's area. A ride still before boarding
 * with no routes then gets a walking route to its pickup appended. The class is itself a suspend
 * function, so callers simply invoke it, and activeRide carries the result between these steps
 * within one instance.
 */
package com.sysania.shotl.features.mapservice.domain

import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.domain.entities.toDesiredPickupLatLongParamsFormat
import com.sysania.domain.entities.toPickupStopLatLongParamsFormat
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.shotl.features.ridenow.domain.GetDirectionsWalkingUseCase
import com.sysania.utils.Constants
import com.sysania.utils.common.MyResultV2

class CheckRideActiveUseCase(
    private val rideNowDataSource: RideNowDataSource,
    private val areasDataSource: AreasDataSource,
    private val getDirectionsWalkingUseCase: GetDirectionsWalkingUseCase,
): suspend () -> Ride? {
    /**
     * Reused across invocations: its id is overwritten before rideStatus, and it is replaced by
     * the fetched ride only after the area lookup succeeds.
     */
    private var activeRide = Ride()
    override suspend fun invoke(): Ride? {
        val activeRideResult =
            rideNowDataSource.checkActiveRide()
        if (activeRideResult !is MyResultV2.Ok) return null
        // A blank id is treated the same as no active ride.
        if (activeRideResult.value.isBlank()) return null
        activeRide.id=activeRideResult.value
        val rideResult = rideNowDataSource.rideStatus(activeRide)
        if(rideResult !is MyResultV2.Ok) return null

        val ride = rideResult.value
        // A ride with no area, or whose area lookup fails, returns null.
        ride.area?.let {
            val areaResult = areasDataSource.getAreaConfig(it)
            if (areaResult is MyResultV2.Ok){
                ride.area = areaResult.value
                activeRide=ride
            } else return null
        }?:return null

        if(activeRide.shotlRoutes.isEmpty() && isBeforeOnBoard(activeRide.status))
            return getDirectionsWalking()
        else
            return activeRide
    }

    private fun isBeforeOnBoard(status: Ride.STATUS?): Boolean {
        return status== Ride.STATUS.SCHEDULED ||
                status== Ride.STATUS.DRAFT ||
                status== Ride.STATUS.VEHICLE_LAUNCHED ||
                status== Ride.STATUS.WAITING_VEHICLE ||
                status== Ride.STATUS.PASSENGER_LAUNCHED
    }

    private suspend fun getDirectionsWalking(): Ride? {
        val params = DirectionsParams(
            desiredPickup = activeRide.toDesiredPickupLatLongParamsFormat(),
            pickupPoint =  activeRide.toPickupStopLatLongParamsFormat(),
            Constants.TYPE_START_PICKUP,
            ""
        )
        // A failed directions request returns null for the whole call, even though the ride itself
        // was found.
        val response = getDirectionsWalkingUseCase(params)
        if(response is MyResultV2.Ok) {
            activeRide.shotlRoutes.add(response.value)
        }else
            return null
        return activeRide
    }
}
