/*
 * Checks the Validations rules on a birth time in epoch seconds and on plain text.
 */
package com.sysania.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class ValidationsTest {

    /**
     * Epoch seconds for now, minus the given years and plus the given days, on the device's
     * calendar.
     */
    private fun secondsYearsAgo(years: Int, plusDays: Int = 0): Long =
        Calendar.getInstance().apply {
            add(Calendar.YEAR, -years)
            add(Calendar.DAY_OF_MONTH, plusDays)
        }.timeInMillis / 1000

    @Test
    fun minimumAge_countsWholeYearsOfABirthTimeInSeconds() {
        assertTrue(Validations.hasMiniumAge(secondsYearsAgo(18), 18))
        // One day short of eighteen years fails, so a birth exactly eighteen years ago passes.
        assertFalse(Validations.hasMiniumAge(secondsYearsAgo(18, plusDays = 1), 18))
        assertTrue(Validations.hasMiniumAge(secondsYearsAgo(1), null))
    }

    @Test
    fun minimumAge_withoutBirthDateFails() {
        assertFalse(Validations.hasMiniumAge(null, 0))
        // A zero birth time fails like a missing one, even with a minimum age of zero.
        assertFalse(Validations.hasMiniumAge(0L, 0))
    }

    @Test
    fun textRules() {
        assertTrue(Validations.hasMoreThanXcharacters(3, "abcd"))
        assertFalse(Validations.hasMoreThanXcharacters(3, "abc"))
        assertTrue(Validations.hasNumbers("ab1c"))
        assertFalse(Validations.hasNumbers("abc"))
        assertTrue(Validations.hasAnySpace("a b"))
        assertTrue(Validations.isEmpty(null))
    }
}
