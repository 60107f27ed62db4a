/*
 * Stand-in for Google Play services' location (a host that isn't here; see README): Robolectric
 * shadows, registered for every run in src/test/resources/robolectric.properties. The fused location
 * client hands its requests on to the framework's LocationManager, whose position Robolectric's
 * location shadow sets; the device's geocoder names a point by its coordinates, as no street map is
 * here.
 */
package com.sysania.stubs.playservices

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        /** Each fused listener and the framework listener that stands for it. */
        private val forwarded = mutableMapOf<LocationListener, android.location.LocationListener>()

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, args ->
                when {
                    // Only listener-based updates are handled; other calls, such as
                    // getLastLocation, throw here.
                    m.name == "requestLocationUpdates" && args[1] is LocationListener -> {
                        val request = args[0] as LocationRequest
                        val listener = args[1] as LocationListener
                        val onFix = forwarded.getOrPut(listener) { android.location.LocationListener(listener::onLocationChanged) }
                        // Every request goes to the GPS provider at its minimum interval, whatever
                        // its priority.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, 0f, onFix, args[2] as Looper)
                    }
                    m.name == "removeLocationUpdates" && args[0] is LocationListener ->
                        forwarded.remove(args[0])?.let(manager::removeUpdates)
                    else -> throw UnsupportedOperationException("stand-in: ${m.name}")
                }
                Tasks.forResult<Void>(null)
            } as FusedLocationProviderClient
        }
    }
}

@Implements(Geocoder::class)
class ShadowDeviceGeocoder {
    /** One address at the point, its line the point's coordinates. */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply {
            // Coordinates out of range are not checked here; the framework's Geocoder throws
            // IllegalArgumentException for them.
            setAddressLine(0, String.format(Locale.ROOT, "%.5f, %.5f", latitude, longitude))
            this.latitude = latitude
            this.longitude = longitude
        }).take(maxResults)
}
