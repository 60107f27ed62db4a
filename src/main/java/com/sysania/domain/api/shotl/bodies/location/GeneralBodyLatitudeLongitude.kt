/*
 * Bare coordinate pair, nested inside the signup-step and favorite-creation bodies.
 */
package com.sysania.domain.api.shotl.bodies.location

data class GeneralBodyLatitudeLongitude(
    val latitude: Double,
    val longitude: Double
)
