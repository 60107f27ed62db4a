/*
 * Converts a parsed area geometry response into one domain Area per feature. Where properties are
 * missing or malformed, it falls back to defaults instead of failing.
 */
package com.sysania.domain.api.shotl.responses.areageo

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.utils.orFalse
import com.google.android.gms.maps.model.LatLng

fun ResponseAreaGeo.toDomain(): List<Area> {

    return this.features.map { data ->
        Area(

            id = data.properties?.id,

            name = data.properties?.name,

            center = data.properties?.center?.let {
                // Coordinates come as [x, y] and are swapped, so [2.1, 41.3] becomes
                // ShotlLocation(41.3, 2.1); any other length gives no center.
                if (it.size == 2) ShotlLocation(it[1], it[0]) else null
            },

            showStops = orFalse(data.properties?.showStops),

            polygon = data.geometry?.coordinates?.map { LatLng(it[1], it[0]) }.orEmpty(),

            // custom colour without its leading '#', prefixed with a 0x40 alpha
            areaFillColor = try {
                if (data.properties?.useCustomFillColor == true) {
                    // For example, "#FF0000" becomes "#40FF0000". A null colour uses the default
                    // hex, and any exception in this block falls back to the same default.
                    val color = data.properties.customFillColor?.substring(1) ?: "6A9FE5"
                    "#40${color}"
                }
                else "#406A9FE5"
            }
            catch (e: Exception) {
                "#406A9FE5"
            },

            useCustomFillColor = orFalse(data.properties?.useCustomFillColor),
            subAreasColors = data.properties?.subareas?.associate { it.id to it.color },

            transportMode = try {
                // A missing mode becomes the string "null", and valueOf throws on it or on any
                // unknown name, so DRT is used.
                TransportMode.valueOf(data.properties?.transportMode.toString())
            } catch (e: Exception) {
                TransportMode.DRT
            }
        )
    }
}
