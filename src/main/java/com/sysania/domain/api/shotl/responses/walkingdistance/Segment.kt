/*
 * Describes one walking segment from one Point to another, with its cost.
 */
package com.sysania.domain.api.shotl.responses.walkingdistance

import com.sysania.domain.api.shotl.bodies.walkingdistance.Point
import com.google.gson.annotations.SerializedName

/**
 * Cost defaults to 0, and both endpoints default to a Point built with its defaults.
 */
data class Segment(
    @SerializedName("cost")
    val cost: Long = 0,
    @SerializedName("from")
    val from: Point = Point(),
    @SerializedName("to")
    val to: Point = Point()
)
