/*
 * Time helpers that work in epoch seconds and calendar years.
 */
package com.sysania.utils

import java.util.Calendar
import java.util.Date

object DateManagement {

    /**
     * Now, in epoch seconds.
     */
    val nowInTimestamp: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * Whole years from first to last: a year is counted only once its day has come.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = last }
        var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
        // One year comes off while the anniversary is still ahead. With first on the 10th of a
        // month, a last on the 9th of that month twenty years on gives 19, and a last on the 10th
        // gives 20.
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
            (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DAY_OF_MONTH) > b.get(Calendar.DAY_OF_MONTH))
        ) {
            diff--
        }
        return diff
    }
}
