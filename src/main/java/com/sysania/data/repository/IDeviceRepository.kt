/*
 * Abstraction over the location-settings check, so that callers do not depend on DeviceRepository
 * directly.
 */
package com.sysania.data.repository

import android.content.Context

interface IDeviceRepository {
    fun isGPSEnabled(context: Context): Boolean
}
