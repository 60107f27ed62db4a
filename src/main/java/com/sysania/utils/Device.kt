/*
 * Build fields and the Android ID are captured once, at construction, while playerId is read on
 * every access.
 */
package com.sysania.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.onesignal.OneSignal

/**
 * The device the app runs on; playerId is the push (OneSignal) id, empty until it has one.
 */
class Device(context: Context) {
    val osVersion: String? = Build.VERSION.RELEASE
    val api: Int = Build.VERSION.SDK_INT
    val model: String? = Build.MODEL
    val manufacturer: String? = Build.MANUFACTURER
    val name: String? = Build.DEVICE

    /**
     * orEmpty turns a null from the settings provider into an empty string.
     */
    @SuppressLint("HardwareIds")
    val id: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    val playerId: String
        get() = OneSignal.getDeviceState()?.userId.orEmpty()
}
