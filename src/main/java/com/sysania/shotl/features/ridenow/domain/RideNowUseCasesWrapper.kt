/*
 * Groups the ride-now use cases into one value so a consumer receives them through a single
 * dependency, with each typed only by its interface so implementations can be swapped. Quote and
 * status return an updated Ride, confirm and cancel return Unit, and walking time returns a Long.
 */
package com.sysania.shotl.features.ridenow.domain

import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlRoute
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

data class RideNowUseCasesWrapper(
    val quoteUseCase: UseCaseSuspend<Ride, MyResultV2<Ride, ApiError>>,
    val confirmUseCase: UseCaseSuspend<Ride, MyResultV2<Unit, ApiError>>,
    val cancelUseCase: UseCaseSuspend<Ride, MyResultV2<Unit, ApiError>>,
    val getDirectionsUseCase: UseCaseSuspend<DirectionsParams, MyResultV2<ShotlRoute, ApiError>>,
    val getDirectionsWalkingUseCase: UseCaseSuspend<DirectionsParams, MyResultV2<ShotlRoute, ApiError>>,
    val getWalkingTimeUseCase: UseCaseSuspend<BodyGetWalkingDistance, MyResultV2<Long, ApiError>>,
    val rideStatusUseCase: UseCaseSuspend<Ride, MyResultV2<Ride, ApiError>>
)
