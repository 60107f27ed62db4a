package com.sysania.utils

import android.content.Context
import android.os.Build

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class Internationalization(context: Context){

    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        context.resources.configuration.locale
    }

    /**
     * Uses the context locale, so "en" alone falls back to "US".
     */
    val country = getCountryCode(locale.toString())
    val language = Locale.getDefault().language
    /**
     * Computed once at construction, so a later change of the device zone is not reflected. The
     * "+0200" offset becomes "GMT+2".
     */
    val timezone: String = run {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val currentLocalTime = calendar.time
        val date = SimpleDateFormat("Z")
        val localTime = date.format(currentLocalTime)
        "GMT" + localTime.replace("0".toRegex(), "")
    }

    private fun getCountryCode(country: String): String {
        var code = "US"
        try {
            // Takes the second "_" part. Any failure leaves "US".
            code = country.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } catch (exception: Exception){}
        return code
    }
}
