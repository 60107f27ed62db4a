/*
 * Fetches the configuration of an area from the areas data source, taking the area and returning
 * it as configured.
 */
package com.sysania.shotl.features.myrides.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetAreaConfigUseCase(private val areasDataSource: AreasDataSource) :
    UseCaseSuspend<Area, MyResultV2<Area, ApiError>> {
    /**
     * It is an operator, so callers can invoke the use case like a function.
     */
    override suspend operator fun invoke(params: Area): MyResultV2<Area, ApiError> =
        areasDataSource.getAreaConfig(params)
}
