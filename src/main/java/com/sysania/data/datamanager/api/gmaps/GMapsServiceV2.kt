/*
 * Declares one Retrofit GET on the Directions endpoint and two wrappers that fix the travel mode
 * to driving or walking, leaving origin, destination and key to the caller. Every read of retrofit
 * builds a new Retrofit from the current baseUrl, so changing baseUrl affects only later reads.
 */
package com.sysania.data.datamanager.api.gmaps

import com.sysania.domain.api.gmaps.responses.getDirections.ResponseGetDirections
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google Directions API. Origin and destination are "lat,lng" texts.
 */
interface GMapsServiceV2 {

    @GET("maps/api/directions/json")
    suspend fun directions(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("key") apiKey: String
    ): Response<ResponseGetDirections>

    /**
     * value.first is sent as origin and value.second as destination; the key goes out unchanged as
     * a query parameter.
     */
    suspend fun getDirections(value: Pair<String, String>, apiKey: String): Response<ResponseGetDirections> =
        directions(value.first, value.second, "driving", apiKey)

    suspend fun getDirectionsWalking(value: Pair<String, String>, apiKey: String): Response<ResponseGetDirections> =
        directions(value.first, value.second, "walking", apiKey)

    companion object {
        /**
         * The Directions host; the system property "gmaps.url" (or a test) points it elsewhere,
         * such as the replacement backend.
         */
        var baseUrl: String = System.getProperty("gmaps.url") ?: "https://maps.googleapis.com/"

        // Retrofit rejects a base URL whose path does not end in "/", so a gmaps.url override
        // needs the trailing slash.
        val retrofit: Retrofit
            get() = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
}
