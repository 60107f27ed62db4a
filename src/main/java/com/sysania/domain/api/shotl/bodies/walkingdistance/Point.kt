/*
 * A coordinate pair whose values are nullable but default to 0.0.
 */
package com.sysania.domain.api.shotl.bodies.walkingdistance

data class Point(
		val latitude: Double? = 0.0,
		val longitude: Double? = 0.0
)
