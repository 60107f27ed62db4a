/*
 * Nullable position of an area base: type string, latitude, longitude.
 */
package com.sysania.domain.api.shotl.responses.areabases

data class ResponseAreaBaseLoc(
    val type: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
