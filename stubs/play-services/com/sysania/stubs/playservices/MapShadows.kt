/*
 * Stand-in for Google Play services' map views (a host that isn't here; see README): Robolectric
 * shadows, registered for every run in src/test/resources/robolectric.properties, under which
 * SupportMapFragment and MapView show a plain blank view and hand out a StandInMap.
 */
package com.sysania.stubs.playservices

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewGroup

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @RealObject
    private lateinit var fragment: SupportMapFragment

    val map by lazy { StandInMap { fragment.view?.let { Point(it.width, it.height) } ?: Point() } }

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        StandInMap.install()
        map.ready(callback)
    }
}

/** A shadow of a view extends the shadow of its parent class (FrameLayout has none of its own). */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: MapView

    val map by lazy { StandInMap { Point(view.width, view.height) } }

    /** The map needs no start-up here, and leaves the view blank. */
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) = Unit

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        StandInMap.install()
        map.ready(callback)
    }
}

/** The stand-in map of a SupportMapFragment or a MapView, for a passenger's [StandInMap.drag]. */
fun standInMap(fragmentOrView: Any): StandInMap = when (fragmentOrView) {
    is SupportMapFragment -> Shadow.extract<ShadowSupportMapFragment>(fragmentOrView).map
    else -> Shadow.extract<ShadowMapView>(fragmentOrView).map
}
