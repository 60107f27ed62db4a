/*
 * Exposes the scheduled-ride time-range lookup as a suspend use case. It passes the request
 * parameters straight to the schedule-rides data source and returns that source's result
 * unchanged, with either the time ranges or an ApiError.
 */
package com.sysania.shotl.features.scheduleride.add.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetScheduledRideTimeRangesUseCase(
    private val scheduleRidesDataSource: ScheduleRidesDataSource
) :
    UseCaseSuspend<ScheduleRideTimeParams, MyResultV2<ScheduleRideTimeRanges, ApiError>> {
    override suspend operator fun invoke(params: ScheduleRideTimeParams):
            MyResultV2<ScheduleRideTimeRanges, ApiError> {
        return scheduleRidesDataSource.scheduleRideTimeRanges(params)
    }
}
