/*
 * Reports whether the device can supply a location by asking LocationManager about two providers.
 * Because of short-circuit evaluation, the network provider is checked only when GPS is off.
 */
package com.sysania.data.repository

import android.content.Context
import android.location.LocationManager

/**
 * Location is on when either the GPS or the network provider is enabled.
 */
class DeviceRepository : IDeviceRepository {
    override fun isGPSEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
