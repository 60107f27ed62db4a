/*
 * Stand-in for Google Play services' map renderer (a host that isn't here; see README): the map that
 * SupportMapFragment and MapView hand out, built on a plain delegate. It keeps the camera, the
 * listeners and the markers, polygons and polylines with their options, and draws nothing.
 */
package com.sysania.stubs.playservices

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

/** A camera change that a CameraUpdate carries, applied by the map it is given to (with that map's size). */
typealias Change = StandInMap.(CameraPosition) -> CameraPosition

/**
 * One map. [size] gives the width and height of the view that shows it; the projection maps its
 * pixels linearly to positions around the camera target, which stands at the view's centre.
 */
class StandInMap(private val size: () -> Point) {
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    /** What the code added and has not removed: MarkerOptions, PolygonOptions and PolylineOptions. */
    val shapes = mutableListOf<Shape>()
    private val listeners = mutableMapOf<String, Any?>()
    private val main = Handler(Looper.getMainLooper())

    val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java) { m, args -> map(m, args) } as IGoogleMapDelegate)

    /** Hands the map to [callback] on the main thread, as the map does once it is ready. */
    fun ready(callback: OnMapReadyCallback) {
        main.post { callback.onMapReady(googleMap) }
    }

    /** A passenger's drag of the map: the camera moves to [target] and settles there. */
    fun drag(target: LatLng) = move({ CameraPosition(target, it.zoom, it.tilt, it.bearing) }, REASON_GESTURE)

    /**
     * setMapStyle answers true for every style, where the map answers false for one it cannot
     * parse.
     */
    private fun map(m: Method, args: Array<Any?>?): Any? = when (m.name) {
        "getCameraPosition" -> camera
        "getProjection" -> proxy(IProjectionDelegate::class.java) { p, a -> projection(p.name, a) }
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
            move(update(args!![0]), REASON_DEVELOPER_ANIMATION)
        "addMarker", "addPolygon", "addPolyline" -> Shape(args!![0]!!).also { shapes += it }.proxy(m.returnType)
        "clear" -> shapes.clear()
        "setMapStyle" -> true
        "getMaxZoomLevel" -> MAX_ZOOM
        "getMinZoomLevel" -> MIN_ZOOM
        else -> if (m.name.startsWith("setOn")) listeners.put(m.name, args?.get(0)).let { null } else plain(m)
    }

    /**
     * Every move, animated or not, lands at once, and the CancelableCallback of animateCamera is
     * never called, where the map calls its onFinish or onCancel.
     */
    private fun move(update: Change, reason: Int) {
        camera = update(this, camera).let { CameraPosition(it.target, it.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), it.tilt, it.bearing) }
        // Only the move-started and idle listeners run; the map also calls OnCameraMoveListener
        // while the camera moves.
        main.post {
            listener("setOnCameraMoveStartedListener", reason)
            listener("setOnCameraIdleListener")
        }
    }

    private fun listener(setter: String, vararg args: Any) {
        val listener = listeners[setter] ?: return
        // the listener's interface is the type of the setter's parameter; its one call is zzb
        IGoogleMapDelegate::class.java.methods.first { it.name == setter }.parameterTypes[0]
            .getMethod("zzb", *args.map { Integer.TYPE }.toTypedArray()).invoke(listener, *args)
    }

    /** Degrees per pixel at the camera's zoom: the whole world is 256 pixels wide at zoom 0. */
    private fun degreesPerPixel() = 360.0 / (256 * 2.0.pow(camera.zoom.toDouble()))

    /**
     * Positions are linear in both latitude and longitude and ignore tilt and bearing, where the
     * map uses the Mercator projection, so away from the equator points differ from the map's.
     */
    private fun fromScreen(x: Double, y: Double): LatLng {
        val d = degreesPerPixel()
        return LatLng(camera.target.latitude - (y - size().y / 2.0) * d, camera.target.longitude + (x - size().x / 2.0) * d)
    }

    private fun projection(name: String, args: Array<Any?>?): Any? {
        val d = degreesPerPixel()
        return when (name) {
            "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(args!![0] as IObjectWrapper).let { fromScreen(it.x.toDouble(), it.y.toDouble()) }
            "toScreenLocation", "toScreenLocationWithAltitude" -> (args!![0] as LatLng).let {
                ObjectWrapper.wrap(Point((size().x / 2.0 + (it.longitude - camera.target.longitude) / d).toInt(),
                    (size().y / 2.0 - (it.latitude - camera.target.latitude) / d).toInt()))
            }
            "getVisibleRegion" -> {
                val w = size().x.toDouble()
                val h = size().y.toDouble()
                val nearLeft = fromScreen(0.0, h)
                val farRight = fromScreen(w, 0.0)
                VisibleRegion(nearLeft, fromScreen(w, h), fromScreen(0.0, 0.0), farRight, LatLngBounds(nearLeft, farRight))
            }
            else -> null
        }
    }

    /** The camera change a CameraUpdate of CameraUpdateFactory carries. */
    @Suppress("UNCHECKED_CAST")
    private fun update(wrapper: Any?) = ObjectWrapper.unwrap<Any>(wrapper as IObjectWrapper) as Change

    /**
     * Spans are fitted in plain degrees, not Mercator, so the zoom differs from the map's for the
     * same bounds; a view not yet laid out still gives a zoom here, where newLatLngBounds without
     * a size throws IllegalStateException on the map before layout.
     */
    private fun boundsZoom(bounds: LatLngBounds, padding: Int): Float {
        val spanLat = bounds.northeast.latitude - bounds.southwest.latitude
        val spanLng = (bounds.northeast.longitude - bounds.southwest.longitude).let { if (it < 0) it + 360 else it }
        fun fit(pixels: Int, span: Double) = ln(maxOf(pixels - 2 * padding, 1) * 360.0 / (256 * maxOf(span, 1e-9))) / ln(2.0)
        return min(fit(size().x, spanLng), fit(size().y, spanLat)).toFloat()
    }

    /**
     * A marker, polygon or polyline on the map, made from [options]. A marker keeps its position and
     * tag; each is taken off the map by its own remove().
     */
    inner class Shape(val options: Any) {
        private var position: LatLng? = (options as? MarkerOptions)?.position
        private var tag: Any? = NONE

        fun proxy(type: Class<*>): Any {
            val (remove, hash) = NAMES.getValue(type.simpleName)
            val marker = options as? MarkerOptions
            lateinit var self: Any
            self = proxy(type) { m, a ->
                when {
                    m.name == remove -> shapes.remove(this).let { null }
                    m.name == hash -> hashCode()
                    m.parameterTypes.singleOrNull() == type -> a!![0] === self
                    marker == null -> plain(m)
                    // the marker's getters and setters of position, tag, title and snippet
                    m.name == "zzj" -> position
                    m.name == "zzw" -> { position = a!![0] as LatLng; null }
                    m.name == "zzi" -> tag
                    m.name == "zzz" -> { tag = a!![0]; null }
                    m.name == "zzm" -> marker.title
                    m.name == "zzl" -> marker.snippet
                    m.name == "zzk" -> "m${System.identityHashCode(this)}"
                    else -> plain(m)
                }
            }
            return self
        }
    }

    private class Delegate(val body: (Method, Array<Any?>?) -> Any?) : InvocationHandler {
        override fun invoke(proxy: Any, m: Method, args: Array<Any?>?): Any? = when (m.name) {
            "asBinder" -> null
            "equals" -> proxy === args!![0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "stand-in ${proxy.javaClass.interfaces.first().simpleName}"
            else -> body(m, args)
        }

        companion object {
            fun proxy(type: Class<*>, body: (Method, Array<Any?>?) -> Any?): Any =
                Proxy.newProxyInstance(type.classLoader, arrayOf(type), Delegate(body))
        }
    }

    private fun proxy(type: Class<*>, body: (Method, Array<Any?>?) -> Any?): Any = Delegate.proxy(type, body)

    /** The value of a call the stand-in does nothing for. */
    private fun plain(m: Method): Any? = when (m.returnType) {
        java.lang.Boolean.TYPE -> false
        java.lang.Float.TYPE -> 0f
        java.lang.Integer.TYPE -> 0
        IObjectWrapper::class.java -> NONE
        else -> if (m.returnType.isInterface && m.returnType.name.startsWith("com.google.android.gms")) proxy(m.returnType) { r, _ -> plain(r) } else null
    }

    companion object {
        private fun cameraUpdates() = Delegate.proxy(ICameraUpdateFactoryDelegate::class.java) { m, a ->
            val change: Change = when (m.name) {
                "newLatLng" -> { c -> CameraPosition(a!![0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "newLatLngZoom" -> { c -> CameraPosition(a!![0] as LatLng, a[1] as Float, c.tilt, c.bearing) }
                "newLatLngBounds" -> { c ->
                    val bounds = a!![0] as LatLngBounds
                    CameraPosition(bounds.center, boundsZoom(bounds, a.last() as Int), c.tilt, c.bearing)
                }
                "zoomTo" -> { c -> CameraPosition(c.target, a!![0] as Float, c.tilt, c.bearing) }
                "zoomBy" -> { c -> CameraPosition(c.target, c.zoom + a!![0] as Float, c.tilt, c.bearing) }
                "zoomIn" -> { c -> CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing) }
                "zoomOut" -> { c -> CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing) }
                else -> throw UnsupportedOperationException("stand-in: ${m.name}")
            }
            ObjectWrapper.wrap(change)
        }

        /** Sets up CameraUpdateFactory and BitmapDescriptorFactory, as the map SDK does before a map is made. */
        fun install() {
            CameraUpdateFactory.zza(cameraUpdates() as ICameraUpdateFactoryDelegate)
            // a bitmap descriptor carries what it was made from (a resource id, a bitmap, a hue...)
            BitmapDescriptorFactory.zza(Delegate.proxy(zzi::class.java) { _, a -> ObjectWrapper.wrap(a?.firstOrNull() ?: "default") } as zzi)
        }

        /** A wrapped null (the tag of a marker that has none); java.lang.reflect.Array gets past the @NonNull of wrap. */
        private val NONE: IObjectWrapper = ObjectWrapper.wrap(java.lang.reflect.Array.get(arrayOfNulls<Any>(1), 0))
        const val REASON_GESTURE = 1
        const val REASON_DEVELOPER_ANIMATION = 3
        const val MIN_ZOOM = 2f
        /**
         * The bounds are fixed here, where the map's maximum zoom depends on the map type and the
         * place shown.
         */
        const val MAX_ZOOM = 21f
        /** Per shape delegate: its remove() and hashCode() calls. */
        private val NAMES = mapOf("zzah" to ("zzo" to "zzg"), "zzam" to ("zzo" to "zzi"), "zzap" to ("zzp" to "zzh"))
    }
}
