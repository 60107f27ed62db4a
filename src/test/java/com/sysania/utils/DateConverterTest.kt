/*
 * Pins the outputs of DateConverter, StringManagement and gmtName to fixed values, so a change in
 * zone handling, month numbering or cutting rules fails here.
 */
package com.sysania.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class DateConverterTest {

    // 2024-03-10 23:30:00 UTC
    private val timestamp = 1710113400L

    @Test
    fun timestampsAreSecondsShownInTheAreaZone() {
        assertEquals("2024-03-10 23:30", DateConverter.getDateByTimestampAndFormatAndTimezone(timestamp, "yyyy-MM-dd HH:mm", "UTC"))
        // Madrid is UTC+1 in March before summer time, so 23:30 UTC on the 10th is 00:30 on the
        // 11th there. The next line turns it back.
        assertEquals("20240311 00:30",
            DateConverter.getDateByTimestampAndFormatAndTimezone(timestamp, "yyyyMMdd HH:mm", "Europe/Madrid", Locale.ENGLISH))
        assertEquals(timestamp, DateConverter.getTimestampByDateAndFormatAndTimezone("20240311 00:30", "yyyyMMdd HH:mm", "Europe/Madrid"))
    }

    @Test
    fun hoursOfTheDay() {
        // 30600 seconds is 8.5 hours.
        assertEquals("08:30", DateConverter.getHourBySecondsOfDay(30600))
        assertEquals("08:05", DateConverter.formatTimeHHmmWithZone("08:05:00", "Europe/Madrid"))
        // A value ending in Z is shifted one hour into Madrid time; a bare time is kept as given.
        assertEquals("09:05", DateConverter.formatTimeHHmmWithZone("2024-03-11T08:05:00Z", "Europe/Madrid"))
        assertEquals("", DateConverter.formatTimeHHmmWithZone(null, null))
    }

    @Test
    fun dayFormats() {
        assertEquals("2024-03-11", DateConverter.convertDate("20240311", "yyyyMMdd", "yyyy-MM-dd"))
        // The month argument counts from zero, so 2 means March; US puts the month first and ES
        // puts the day first.
        assertEquals("03/11/2024", DateConverter.getDateByCountryFromDayMonthYear(11, 2, 2024, "US"))
        assertEquals("11/03/2024", DateConverter.getDateByCountryFromDayMonthYear(11, 2, 2024, "ES"))
        // The expected value is the timestamp plus 1800, which is 00:00 UTC on 11 March: the day
        // is taken at UTC midnight, not Madrid midnight.
        assertEquals(1710115200L, DateConverter.getTimestampByDateAndCountry("11/03/2024", "ES"))
    }

    @Test
    fun gmtZoneOfAnOffsetKeepsItsZeros() {
        assertEquals("GMT+2", gmtName("+0200"))
        // The trailing zero of ten is kept; minutes show only when they are not zero.
        assertEquals("GMT+10", gmtName("+1000"))
        assertEquals("GMT-5:30", gmtName("-0530"))
        assertEquals("GMT+0", gmtName("+0000"))
    }

    @Test
    fun textIsCutOnlyPastItsLimit() {
        assertEquals("abc", StringManagement.cutTextIfItPassOfXCharacters("abc", 3))
        assertEquals("abc...", StringManagement.cutTextIfItPassOfXCharacters("abcd", 3))
    }
}
