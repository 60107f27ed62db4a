/*
 * Offers on-demand locale helpers: the device's default language, a country code taken from the
 * context's primary locale, and the current GMT offset as a zone name. Unlike
 * Internationalization, these values are worked out on each call rather than once at construction.
 */
package com.sysania.utils

import android.content.Context
import android.os.Build

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class Info {

    class Internationalization {

        val language = Locale.getDefault().language

        /**
         * For a locale string "es_ES" this returns "ES"; for "en" there is no second part, so it
         * falls back to "US".
         */
        fun country(context: Context):String  {
            val country = locale(context).toString()
            return getCountryCode(country)
        }

        fun getTimezone(): String {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            val currentLocalTime = calendar.time
            val date = SimpleDateFormat("Z")
            val localTime = date.format(currentLocalTime)
            // The Date carries no zone, so "Z" formats the formatter's default offset, e.g.
            // "+0200", which gives "GMT+2".
            return gmtName(localTime)
        }

        /**
         * API 24 and up read the first entry of the locale list; older versions use the single
         * deprecated locale field.
         */
        fun locale(context: Context): Locale {
            val userLocale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                userLocale = context.resources.configuration.locales[0]
            } else {
                userLocale = context.resources.configuration.locale
            }
            return userLocale
        }

        private fun getCountryCode(country: String): String {
            var code = "US"
            try {
                code = country.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            } catch (exception: Exception){}
            return code
        }
    }
}
