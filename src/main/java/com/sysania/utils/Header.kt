/*
 * Builds request header values: an Accept-Language style tag, the passenger app name and a
 * user-agent string from app, device and locale data.
 */
package com.sysania.utils

import android.content.Context

class Header(context: Context, app: App, device: Device, internationalization: Internationalization) {

    val acceptanceLanguage = internationalization.language+"-"+internationalization.country
    /**
     * Reads the shared flavor config at construction, so FlavorManagement.setConfigBy must have
     * run before a Header is created.
     */
    val shotlPassengerApp = FlavorManagement.instance.config.app.passengerApp

    val userAgent = FlavorManagement.instance.config.app.passengerApp + "/" + app.versionName + " (" + context.packageName + "; " + app.compilation+") android/" + device.osVersion + "(" + device.api + ") " + device.model + "/" + device.manufacturer + " okhttp3/4.5.0"

    fun authorization(session: String): String {
        return "Bearer $session"
    }
}
