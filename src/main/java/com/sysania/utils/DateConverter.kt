/*
 * Converts between epoch-second timestamps and strings, building a new formatter on every call, so
 * no formatter is shared between calls. Zone ids resolve through zone. The country methods pin UTC
 * and a fixed pattern per country, so a picked date and its typed text convert back and forth
 * without a day shift.
 */
package com.sysania.utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the app: timestamps in epoch seconds, shown in the area's time zone (the device's when
 * none is given).
 */
object DateConverter {

    /**
     * An unknown id is not rejected, because TimeZone.getTimeZone falls back to GMT.
     */
    private fun zone(timezone: String?): TimeZone =
        if (timezone.isNullOrEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timezone)

    /**
     * Seconds become milliseconds for format; e.g. 3600 as "HH:mm" in UTC gives "01:00".
     */
    fun getDateByTimestampAndFormatAndTimezone(
        timestamp: Long,
        dateFormat: String,
        timezone: String?,
        locale: Locale = Locale.getDefault()
    ): String = SimpleDateFormat(dateFormat, locale).apply { timeZone = zone(timezone) }.format(timestamp * 1000)

    /**
     * dateFormat is a java.text.DateFormat style (DateFormat.FULL = 0 … SHORT = 3), in the
     * user's locale.
     */
    fun getDateByTimestampAndDateFormatAndLocaleAndTimezone(
        context: Context,
        timestamp: Long,
        dateFormat: Int,
        timezone: String?
    ): String = DateFormat.getDateInstance(dateFormat, Info.Internationalization().locale(context))
        .apply { timeZone = zone(timezone) }.format(timestamp * 1000)

    /**
     * Parses in the given zone and cuts the milliseconds; e.g. "01:00" as "HH:mm" in UTC gives
     * 3600. Text that doesn't match the format throws.
     */
    fun getTimestampByDateAndFormatAndTimezone(date: String, format: String, timezone: String?): Long =
        SimpleDateFormat(format, Locale.ENGLISH).apply { timeZone = zone(timezone) }.parse(date)!!.time / 1000

    /**
     * Both formatters use the device zone, so the fields carry over as written; e.g. "13:05" from
     * "HH:mm" to "hh:mm a" gives "01:05 PM".
     */
    fun convertDate(date: String, fromFormat: String, toFormat: String): String =
        SimpleDateFormat(toFormat, Locale.ENGLISH).format(SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date)!!)

    /**
     * "HH:mm" of a time of day ("08:30:00") as it is, or of an ISO-8601 date with offset in the
     * given zone; anything else is returned unchanged, null as "".
     */
    fun formatTimeHHmmWithZone(time: String?, timezone: String?): String {
        if (time == null) return ""
        // The whole string must match: "08:30:00" gives "08:30", while "8:30" falls through, fails
        // the ISO parse and comes back unchanged.
        if (Regex("\\d{2}:\\d{2}(:\\d{2})?").matches(time)) return time.substring(0, 5)
        return try {
            // The offset fixes the instant, which is then shown in the target zone:
            // "…T08:30:00+02:00" in UTC gives "06:30".
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH).parse(time)!!
            SimpleDateFormat("HH:mm", Locale.ENGLISH).apply { timeZone = zone(timezone) }.format(date)
        } catch (e: Exception) {
            time
        }
    }

    /**
     * "HH:mm" of a number of seconds from the start of the day, e.g. 30600 gives "08:30".
     */
    fun getHourBySecondsOfDay(seconds: Int): String =
        String.format(Locale.ENGLISH, "%02d:%02d", seconds / 3600, seconds % 3600 / 60)

    /**
     * A date typed as the country writes it, as epoch seconds at midnight UTC; 0 when no date is
     * entered (blank text), which sign-up takes as "not entered".
     */
    fun getTimestampByDateAndCountry(text: String, country: String): Long = if (text.isBlank()) 0L else
        SimpleDateFormat(countryDateFormat(country), Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(text)!!.time / 1000

    /**
     * month counts from 0 (January), as Calendar and the date picker give it.
     */
    fun getDateByCountryFromDayMonthYear(dayOfMonth: Int, month: Int, year: Int, myCountry: String): String {
        // In UTC with all fields cleared, only the date remains; the lenient calendar rolls an
        // out-of-range day into the next month.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month, dayOfMonth)
        }
        return SimpleDateFormat(countryDateFormat(myCountry), Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendar.time)
    }

    /**
     * Matched case-insensitively; every country not listed is day-first.
     */
    private fun countryDateFormat(country: String): String = when (country.uppercase()) {
        "US" -> "MM/dd/yyyy"
        "JP", "CN", "KR" -> "yyyy/MM/dd"
        else -> "dd/MM/yyyy"
    }
}
