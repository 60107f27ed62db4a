/*
 * Declares the callbacks the add-prebooking screen implements: loading a day's hours and setting
 * the month and year text.
 */
package com.sysania.shotl.features.scheduleride.add.ui

import com.sysania.domain.entities.PrebookingDay

interface IAddPrebooking {
    interface View {
        fun findHoursByDay(prebookingDay: PrebookingDay)
        fun setCurrentMonthAndYear()
        fun changeTextMonthAndYear(text: String)
    }
}
