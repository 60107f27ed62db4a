/*
 * Location body with an optional address and a stop id sent as stop_id. The secondary constructor
 * copies a ShotlLocation's coordinates, addr and stopId.
 */
package com.sysania.domain.api.shotl.bodies.location

import com.google.gson.annotations.SerializedName
import com.sysania.domain.entities.ShotlLocation

data class GeneralBodyLatLngPlace(
    val latitude: Double,
    val longitude: Double,
    val address: String? = null,
    @SerializedName("stop_id")
    val stopId: String? = null
) {
    constructor(location: ShotlLocation) : this(location.latitude, location.longitude, location.addr, location.stopId)
}
