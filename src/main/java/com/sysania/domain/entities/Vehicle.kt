/*
 * Describes a vehicle with its driver, position and route stops. The map marker is @Transient, so
 * Java serialization skips it and it comes back null after deserialization.
 */
package com.sysania.domain.entities

import com.google.android.gms.maps.model.Marker
import java.io.Serializable

data class Vehicle(
    var id: String? = null,
    var driver: String? = null,
    var model: String? = null,
    var currentLocation: ShotlLocation? = null,
    @Transient var marker: Marker? = null,
    var isInMap: Boolean = false,
    var route: List<Stop> = emptyList()
) : Serializable
