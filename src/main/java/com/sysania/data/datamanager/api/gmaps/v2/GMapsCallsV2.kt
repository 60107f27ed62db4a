/*
 * Fetches routes, a general one and a walking one, from the maps service on a background
 * dispatcher and turns them into ShotlRoute results. Each method switches to the injected
 * dispatcher, then passes the Retrofit call and a mapper to handleApi, which returns a MyResultV2
 * holding either a route or an ApiError.
 */
package com.sysania.data.datamanager.api.gmaps.v2

import com.sysania.data.datamanager.api.gmaps.GMapsServiceV2
import com.sysania.data.datamanager.api.shotl.v3.handleApi
import com.sysania.domain.api.gmaps.responses.getDirections.toDomain
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.ShotlRoute
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The defaults build the Retrofit service and use Dispatchers.IO, so callers can omit both or pass
 * fakes.
 */
class GMapsCallsV2(
    val gMapsService: GMapsServiceV2 = GMapsServiceV2.retrofit.create(GMapsServiceV2::class.java),
    private val backDispatchers: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getDirections(
        origin: String,
        destination: String,
        type: Int,
        apiKey: String
    ): MyResultV2<ShotlRoute, ApiError> = withContext(backDispatchers) {
        handleApi(
            mapper = { it.body()?.toDomain(type)?: ShotlRoute() },
            block = { gMapsService.getDirections(value = origin to destination, apiKey = apiKey) }
        )
    }

    suspend fun getDirectionsWalking(
        origin: String,
        destination: String,
        type: Int,
        apiKey: String
    ): MyResultV2<ShotlRoute, ApiError> = withContext(backDispatchers) {
        handleApi(
            mapper = { it.body()?.toDomain(type) ?: ShotlRoute() },
            block = {
                gMapsService.getDirectionsWalking(
                    value = origin to destination,
                    apiKey = apiKey
                )
            }
        )
    }
}
