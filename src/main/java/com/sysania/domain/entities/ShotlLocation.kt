/*
 * A point that can live in Serializable objects. The constructors accept raw coordinates, an
 * Android Location or a map LatLng, and only the coordinates, address and stop id are kept.
 */
package com.sysania.domain.entities

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * A point with its address and, when it is a stop, the stop id. LatLng is not Serializable, so
 * only the coordinates are kept.
 */
data class ShotlLocation(
    var addr: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var stopId: String? = null
) : Serializable {

    constructor(latitude: Double, longitude: Double) : this(null, latitude, longitude)

    constructor(location: Location) : this(null, location.latitude, location.longitude)

    constructor(latLng: LatLng, addr: String?) : this(addr, latLng.latitude, latLng.longitude)

    /**
     * Built anew on every read from the stored coordinates.
     */
    val locationLatLng: LatLng
        get() = LatLng(latitude, longitude)
}
