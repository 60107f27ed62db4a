/*
 * Routes the app's debug and error logging and stack-trace formatting through one object that
 * calls android.util.Log directly.
 */
package com.sysania.utils

/**
 * The app's logger: hands on to android.util.Log.
 */
object Log {
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        android.util.Log.e(tag, msg)
    }

    fun getStackTraceString(e: Throwable): String = android.util.Log.getStackTraceString(e)
}
