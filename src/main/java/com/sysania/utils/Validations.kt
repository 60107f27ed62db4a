/*
 * Stateless checks for form input. The age check turns a timestamp into a Date and compares the
 * whole years elapsed up to now against a minimum.
 */
package com.sysania.utils

import java.util.Date

object Validations {
    fun hasMoreThanXcharacters(nCharacters: Int, text: String): Boolean {
        return text.length > nCharacters
    }

    fun hasAnySpace(text: String): Boolean {
        return text.indexOf(' ') >= 0
    }

    fun hasNumbers(text: String): Boolean {
        return Regex(".*\\d+.*").matches(text)
    }

    fun isEmpty(text: String?): Boolean {
        return text == null || text.isEmpty()
    }

    fun isEqual(text1: String, text2: String): Boolean {
        return (text1 == text2)
    }

    /**
     * startAge is treated as seconds and multiplied by 1000 for Date's milliseconds. A null or
     * zero value returns false before any date math.
     */
    fun hasMiniumAge(startAge: Long?, minAge: Int?): Boolean {
        val age = startAge ?: 0L
        if (age == 0L) return false
        val birthDate = Date(age * 1000)
        val diff = DateManagement.getDiffYears(birthDate, Date())
        return diff >= minAge.orZero()
    }

}
