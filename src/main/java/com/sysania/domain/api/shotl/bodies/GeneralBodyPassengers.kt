package com.sysania.domain.api.shotl.bodies

/**
 * The wheelchair passenger counts inside regular + wheelchair, not on top of it.
 */
data class GeneralBodyPassengers(
    val regular: Int,
    val wheelchair: Int
)
