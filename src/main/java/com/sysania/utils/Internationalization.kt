/*
 * Captures locale, country, language and GMT offset once, when the object is built, from the
 * context configuration and JVM defaults; gmtName turns a numeric offset into a GMT zone name.
 * Later locale or zone changes are not reflected in an existing instance.
 */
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

    val country = getCountryCode(locale.toString())
    /**
     * language comes from the JVM default locale, not from locale above, so the two can disagree.
     */
    val language = Locale.getDefault().language
    val timezone: String = run {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val currentLocalTime = calendar.time
        val date = SimpleDateFormat("Z")
        val localTime = date.format(currentLocalTime)
        gmtName(localTime)
    }

    private fun getCountryCode(country: String): String {
        var code = "US"
        try {
            code = country.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } catch (exception: Exception){}
        return code
    }
}

/**
 * A "Z" offset as a GMT zone id: "+0200" gives "GMT+2", "+1000" "GMT+10", "-0530" "GMT-5:30".
 */
internal fun gmtName(offset: String): String {
    // Expects a sign followed by four digits; a string shorter than that throws
    // StringIndexOutOfBoundsException.
    val hours = offset.substring(1, 3).toInt()
    val minutes = offset.substring(3, 5)
    return "GMT" + offset[0] + hours + (if (minutes == "00") "" else ":$minutes")
}
