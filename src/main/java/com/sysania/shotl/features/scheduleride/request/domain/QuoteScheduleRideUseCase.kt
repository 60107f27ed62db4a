/*
 * Quotes a batch of rides to be scheduled by passing the list to the data source's quote call and
 * returning its result, either a ride list or an ApiError, unchanged.
 */
package com.sysania.shotl.features.scheduleride.request.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class QuoteScheduleRideUseCase(
    private val scheduleRidesDataSource: ScheduleRidesDataSource,
) : UseCaseSuspend<List<Ride>, MyResultV2<List<Ride>, ApiError>> {
    override suspend fun invoke(params: List<Ride>): MyResultV2<List<Ride>, ApiError> {
        return scheduleRidesDataSource.quote(params)
    }
}
