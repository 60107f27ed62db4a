/*
 * Wraps the fused location client so that high-accuracy fixes reach a LocationCallback, sorted by
 * their accuracy radius. connect starts the updates and disconnect removes them. Both use this
 * object as the listener, so disconnect stops exactly what connect registered. If neither fine nor
 * coarse location is granted, connect asks for fine location and returns without registering, so
 * the caller must call connect again once the grant arrives.
 */
package com.sysania.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class MyLocationProvider
    (context: Context, private val mActivity: Activity, private val mLocationCallback: LocationCallback) : LocationListener {
    interface LocationCallback {
        fun handleNewLocation(location: Location)
        fun noSignalGPS()
        fun lowSignalGPS()
    }

    private val fusedLocationClient: FusedLocationProviderClient
    private var mLocationRequest: LocationRequest
    val tag: String = "MyLocationProvider"

    init {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // The request is built once here and reused by every later connect, so changing the
        // interval needs a new instance.
        mLocationRequest = createLocationRequest()
    }

    private fun createLocationRequest(): LocationRequest {
        // Fixes are asked for every 10 s but may arrive as often as every 5 s.
        return LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, Constants.TEN_SECONDS)
            .setMinUpdateIntervalMillis(Constants.FIVE_SECONDS)
            .build()
    }

    fun connect() {
        startLocationUpdates()
    }

    fun disconnect() {
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(this)
    }

    private fun startLocationUpdates() {
        // Updates start when either permission is granted; only when both are missing is fine
        // location requested, with request code 1, and this method does not retry on its own.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                mActivity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
            return
        }
        Log.d(tag, "requestLocationUpdates")
        // Passing the main looper makes onLocationChanged run on the UI thread.
        fusedLocationClient.requestLocationUpdates(
            mLocationRequest,
            this,
            Looper.getMainLooper()
        )
    }

    // Any negative accuracy calls noSignalGPS, and anything above 1420 calls lowSignalGPS and
    // drops the fix. Every other fix goes to handleNewLocation, and the 163 and 48 bands only
    // change the log text. So an accuracy of 200 logs LOW and is delivered, while 1500 is never
    // delivered.
    override fun onLocationChanged(location: Location) {
        if (location.accuracy < 0) {
            Log.d(tag, "📡 GPS: NO (" + location.accuracy + ")")
            mLocationCallback.noSignalGPS()
        } else if (location.accuracy > 1420) {
            Log.d(tag, "📡 GPS: POOR (" + location.accuracy + ")")
            mLocationCallback.lowSignalGPS()
        } else if (location.accuracy > 163) {
            Log.d(tag, "📡 GPS: LOW (" + location.accuracy + ")")
            mLocationCallback.handleNewLocation(location)
        } else if (location.accuracy > 48) {
            Log.d(tag, "📡 GPS: AVERAGE (" + location.accuracy + ")")
            mLocationCallback.handleNewLocation(location)
        } else {
            Log.d(tag, "📡 GPS: FULL (" + location.accuracy + ")")
            mLocationCallback.handleNewLocation(location)
        }
    }

}
