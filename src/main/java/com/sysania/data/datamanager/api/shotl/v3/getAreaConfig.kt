/*
 * Fetches an area's configuration through handleApi, pairing a mapper from the response body to
 * Area with a block that performs the request.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.areaconfig.ResponseAreaConfig
import com.sysania.domain.api.shotl.responses.areaconfig.toDomain
import com.sysania.domain.entities.Area
import com.sysania.utils.common.MyResultV2
import retrofit2.Response

internal suspend fun getAreaConfig(area: Area, calls: ShotlCalls): MyResultV2<Area, ApiError> =
    handleApi(
        { response: Response<ResponseAreaConfig> -> response.body()?.toDomain(area) ?: Area() }
    ) {
        getAreaConfigRequest(calls, area)
    }
