/*
 * Reads the active network's capabilities anew on every call.
 */
package com.sysania.usecases.device_app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a connection, and whether it is faster than 2G.
 */
object Connectivity {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null result makes both checks below false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Fast means downstream bandwidth above 256 kbps, so exactly 256 is not fast, and unknown
     * capabilities count as 0.
     */
    fun isConnectedFast(context: Context): Boolean =
        (capabilities(context)?.linkDownstreamBandwidthKbps ?: 0) > 256
}
