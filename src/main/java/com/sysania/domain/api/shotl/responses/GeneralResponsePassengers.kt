/*
 * Passenger counts as the server returns them; either count may be missing.
 */
package com.sysania.domain.api.shotl.responses

data class GeneralResponsePassengers(
    val regular: Int? = null,
    val wheelchair: Int? = null
)
