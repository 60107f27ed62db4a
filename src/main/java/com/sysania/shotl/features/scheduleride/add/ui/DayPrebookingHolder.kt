/*
 * Binds one PrebookingDay to a calendar row. It fills the weekday and day-number labels, stores
 * the formatted month text in `month` for the adapter to read, and picks one of four visual states
 * by checking the day's flags in a fixed order. Marked is checked before prebooked, and prebooked
 * before not-allowed, so a day that is both marked and prebooked renders as marked.
 */
package com.sysania.shotl.features.scheduleride.add.ui

import androidx.core.content.ContextCompat
import com.sysania.domain.entities.PrebookingDay
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemDayPrebookingBinding
import com.sysania.utils.DrawableManagement
import com.sysania.utils.StringManagement
import com.sysania.utils.hide
import com.sysania.utils.show

class DayPrebookingHolder(
    val binding: ItemDayPrebookingBinding
) :
    BaseHolder(binding.root) {

    private val TAG = DayPrebookingHolder::class.java.simpleName

    /**
     * Reassigned on every render and null before the first one; DaysPrebookingAdapter reads it
     * from whichever holder shows day "01" to update the month header.
     */
    var month: String? = null

    fun render(
        day: PrebookingDay
    ) {
        binding.holderPrebookingDayName.text = StringManagement.removePoints(day.dayOfWeek.capFirstChar())
        binding.holderPrebookingDayNumber.text = day.dayOfMonth
        month = StringManagement.removePoints(day.monthAndYear.capFirstChar())

        // Every branch sets the number colour and all three indicators explicitly, because a
        // recycled holder still carries the previous day's state; a branch that skipped one would
        // show stale indicators.
        when {
            day.isMarked -> {
                binding.holderPrebookingDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.sh_white))
                show(binding.holderDayMarked)
                hide(binding.holderDayPrebooked)
                hide(binding.holderPrebookingDayCar)
            }
            day.isPrebooked -> {
                binding.holderPrebookingDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.sh_blue_gray))
                hide(binding.holderDayMarked)
                show(binding.holderDayPrebooked)
                show(binding.holderPrebookingDayCar)
                // The car image is set from minicar_prebooking with colorPrimary passed alongside,
                // only in the prebooked state.
                DrawableManagement.setImageDrawable(
                    itemView.context,
                    binding.holderPrebookingDayCar,
                    R.drawable.minicar_prebooking,
                    R.color.colorPrimary
                )
            }
            // Only reached when the day is neither marked nor prebooked; the number gets the
            // translucent grey and no indicator is visible.
            !day.isAllowed -> {
                binding.holderPrebookingDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.sh_gray01_transparency_90))
                hide(binding.holderDayMarked)
                hide(binding.holderDayPrebooked)
                hide(binding.holderPrebookingDayCar)
            }
            else -> {
                // Selectable days: the same colour as prebooked days, but with every indicator
                // hidden.
                binding.holderPrebookingDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.sh_blue_gray))
                hide(binding.holderDayMarked)
                hide(binding.holderDayPrebooked)
                hide(binding.holderPrebookingDayCar)
            }
        }


    }
}
