/*
 * Reads the package info once, at construction.
 */
package com.sysania.utils

import android.content.Context
import android.os.Build

/**
 * The installed app's version, read from the package manager.
 */
class App(context: Context) {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val versionName: String = packageInfo.versionName.orEmpty()
    /**
     * From API 28, longVersionCode is used; toInt keeps its lower 32 bits, which hold the plain
     * versionCode.
     */
    val versionCode: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
        else @Suppress("DEPRECATION") packageInfo.versionCode
    /**
     * The same number, as text.
     */
    val compilation: String = versionCode.toString()
}
