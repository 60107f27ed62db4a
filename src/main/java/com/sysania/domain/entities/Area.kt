/*
 * Data class for one area: id, name, bases, centre, boundary polygon, timezone, AreaConfig and
 * display settings such as fill colour and per-subarea colours.
 */
package com.sysania.domain.entities

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

@Keep
data class Area(var id: String? = null, var name: String? = null, @Transient var bases: List<Place> = ArrayList(), var center: ShotlLocation? = null,
           var config: AreaConfig? = null, var showStops: Boolean = false, @Transient var polygon: List<LatLng> = ArrayList(), var timezone: String? = null,
           @Transient var polygonPrinted: Boolean = false, @Transient var centerPinPrinted: Boolean = false, @Transient var near: Boolean = false, var distanceFromUserLocation: Float? = null,
           val areaFillColor: String = "#406A9FE5",
           val useCustomFillColor: Boolean = false,
           var subAreasColors: Map<String,String>? = mapOf(),
           val transportMode: TransportMode = TransportMode.DRT
           ) : Serializable
