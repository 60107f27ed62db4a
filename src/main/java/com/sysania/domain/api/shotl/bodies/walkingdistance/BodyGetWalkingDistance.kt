/*
 * Request body for walking distances between origin and destination point lists in an area; Gson
 * writes each field under its annotated snake_case name.
 */
package com.sysania.domain.api.shotl.bodies.walkingdistance

import com.google.gson.annotations.SerializedName

data class BodyGetWalkingDistance(
        @SerializedName("area_id")
        val areaId: String = "",
        @SerializedName("departure_time")
        val departureTime: Long = 0L,
        @SerializedName("destination_points")
        val destinationPoints: List<Point> = listOf(),
        @SerializedName("origin_points")
        val originPoints: List<Point> = listOf()
)
