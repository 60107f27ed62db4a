/*
 * Stateless drawing helper: printRoute chooses the points of one ShotlRoute leg, styles them by
 * leg type and adds one polyline. Each call adds another line, and none are removed.
 */
package com.sysania.shotl.common.ui.components.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.PolyUtil
import com.sysania.domain.entities.ShotlRoute
import com.sysania.shotl.R

/**
 * Draws the legs of a ride on a map.
 */
object MapManagement {
    /**
     * Only this ShotlRoute type is drawn as the vehicle leg; 0, 2 or any other value is styled as
     * walking.
     */
    private const val TYPE_VEHICLE = 1
    private const val WIDTH_VEHICLE = 12f
    private const val WIDTH_WALKING = 10f

    /**
     * Draws route's encoded polyline: the vehicle leg as a solid line, walking legs dotted. Without
     * a polyline a straight line joins the fallback's two "lat,lng" points; nothing is drawn when
     * neither can be read.
     */
    fun printRoute(
        map: GoogleMap?,
        route: ShotlRoute,
        cap: RoundCap,
        context: Context,
        fallback: Pair<String, String>
    ) {
        if (map == null) return
        // An empty polyline counts as missing. The fallback needs both points to parse, e.g.
        // ("41.3,2.1", "x") yields one point and the function returns.
        val points = route.polyline?.takeIf { it.isNotEmpty() }?.let { PolyUtil.decode(it) }
            ?: listOfNotNull(fallback.first.toLatLng(), fallback.second.toLatLng()).takeIf { it.size == 2 }
            ?: return

        val options = PolylineOptions().addAll(points).startCap(cap).endCap(cap)
        if (route.type == TYPE_VEHICLE) {
            options.width(WIDTH_VEHICLE).color(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            // The gap equals the walking width, so dots and gaps are both 10 px.
            options.width(WIDTH_WALKING).color(ContextCompat.getColor(context, R.color.sh_blue_gray))
                .pattern(listOf(Dot(), Gap(WIDTH_WALKING)))
        }
        map.addPolyline(options)
    }

    /**
     * Accepts "lat,lng" with spaces around each part, e.g. " 41.38 , 2.17" gives LatLng(41.38,
     * 2.17). Any other comma count or a non-number gives null.
     */
    private fun String.toLatLng(): LatLng? {
        val parts = split(",")
        if (parts.size != 2) return null
        val lat = parts[0].trim().toDoubleOrNull() ?: return null
        val lng = parts[1].trim().toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }
}
