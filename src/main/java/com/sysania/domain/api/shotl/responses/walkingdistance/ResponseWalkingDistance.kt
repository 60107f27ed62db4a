/*
 * Wraps a walking distance reply as a list of Segment entries, empty by default.
 */
package com.sysania.domain.api.shotl.responses.walkingdistance

import com.google.gson.annotations.SerializedName

data class ResponseWalkingDistance(
    @SerializedName("segments")
    val segments: List<Segment> = listOf()
)
