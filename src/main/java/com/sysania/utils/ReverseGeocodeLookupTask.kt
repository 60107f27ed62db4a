/*
 * Looks up at most one address for a coordinate with the platform Geocoder, passes it to
 * onAddressCalculated, then resumes the suspended caller. Each path calls the callback once and
 * then resumes. A null location, a null or empty result, or an IOException all give null. The
 * blocking lookup runs on the calling coroutine's thread.
 */
package com.sysania.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun getAddressFromLocation(
    context: Context,
    location: LatLng?,
    onAddressCalculated: (Address?) -> Unit
) = suspendCancellableCoroutine<Unit> { continuation ->
    location?.let {
        val geocoder = Geocoder(context.applicationContext, Locale.getDefault())
        try {
            // maxResults is 1, so addresses[0] is the only candidate.
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            )
            if (addresses?.isNotEmpty() == true) {
                onAddressCalculated(addresses[0])
                continuation.resume(Unit)
            } else {
                onAddressCalculated(null)
                continuation.resume(Unit)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onAddressCalculated(null)
            continuation.resume(Unit)
        }
    } ?: run {
        onAddressCalculated(null)
        continuation.resume(Unit)
    }
}
