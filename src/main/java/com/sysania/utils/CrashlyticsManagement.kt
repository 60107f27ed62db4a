/*
 * Both calls only log, under one tag: the user at debug level, and a throwable's full stack trace
 * at error level.
 */
package com.sysania.utils

/**
 * Stand-in for the crash-reporting service, which the app does not ship: it writes to the log.
 */
object CrashlyticsManagement {
    private const val TAG = "CrashlyticsManagement"

    fun logUser(user: String) {
        Log.d(TAG, "user: $user")
    }

    fun logErrorNonFatal(throwable: Throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable))
    }
}
