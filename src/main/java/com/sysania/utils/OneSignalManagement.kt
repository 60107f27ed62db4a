/*
 * Forwards tag sets and deletions for this device straight to the OneSignal SDK, one call each.
 */
package com.sysania.utils

import com.onesignal.OneSignal

/**
 * Tags of this device on the push service.
 */
object OneSignalManagement {
    fun sendTag(key: String, value: String?) {
        OneSignal.sendTag(key, value)
    }

    fun deleteTag(key: String) {
        OneSignal.deleteTag(key)
    }
}
