/*
 * Feeds a list of PrebookingDay into DayPrebookingHolder rows and reports back to
 * IAddPrebooking.View. Tapping a selectable day makes it the only marked day and then asks the
 * view for that day's hours. Attach and detach callbacks track which day numbers are on screen so
 * the view can switch its month header. A new list comes in through setDays, which reports an
 * insertion, or through updateDays, which reports a change of the whole range.
 */
package com.sysania.shotl.features.scheduleride.add.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.PrebookingDay
import com.sysania.shotl.databinding.ItemDayPrebookingBinding

class DaysPrebookingAdapter(private val view: IAddPrebooking.View) :
    RecyclerView.Adapter<DayPrebookingHolder>() {

    private val TAG = DaysPrebookingAdapter::class.java.simpleName

    /**
     * Overwritten on each onCreateViewHolder; every holder keeps its own binding, so this field
     * holds only the last inflated row.
     */
    private lateinit var binding: ItemDayPrebookingBinding

    private var days: List<PrebookingDay> = mutableListOf()

    private var holders: MutableList<DayPrebookingHolder> = mutableListOf()

    /**
     * Keyed by the displayed day-number text such as "01", so two visible days with the same
     * number share one entry and the later attach overwrites the earlier one.
     */
    private var daysInWindow: MutableMap<String, DayPrebookingHolder> = mutableMapOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPrebookingHolder {
        binding = ItemDayPrebookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DayPrebookingHolder(binding)
    }

    override fun onBindViewHolder(holder: DayPrebookingHolder, position: Int) {
        val day = days[position]
        holder.render(day)

        holders.add(holder)

        // Re-set on every bind and captures that bind's day and position. The check mirrors the
        // holder's final branch, so marked, prebooked and disallowed days ignore taps; markDay
        // runs before findHoursByDay so the selection is already applied.
        holder.binding.holderPrebookingDay.setOnClickListener {
            if (!day.isMarked && !day.isPrebooked && day.isAllowed) {
                markDay(position)
                view.findHoursByDay(day)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: DayPrebookingHolder) {
        super.onViewAttachedToWindow(holder)
        // The key is whatever text render last wrote into the number label.
        daysInWindow[holder.binding.holderPrebookingDayNumber.text.toString()] = holder
        // While the first day of a month is on screen, show that month
        if (daysInWindow["01"] != null) view.changeTextMonthAndYear(daysInWindow["01"]?.month ?: "")
    }

    override fun onViewDetachedFromWindow(holder: DayPrebookingHolder) {
        super.onViewDetachedFromWindow(holder)
        daysInWindow.remove(holder.binding.holderPrebookingDayNumber.text.toString())
        // Once the first day of a month leaves the screen, go back to the current month
        if (holder.binding.holderPrebookingDayNumber.text == "01" && daysInWindow["02"] == null) {
            view.setCurrentMonthAndYear()
        }
    }

    override fun getItemCount(): Int = days.size

    fun getDays(): List<PrebookingDay> = days

    /**
     * Keeps the caller's list itself and reports an insertion of every item from position 0, which
     * fits only a list that was empty before.
     */
    fun setDays(daysList: List<PrebookingDay>) {
        this.days = daysList
        notifyItemRangeInserted(0, daysList.size)
    }

    /**
     * Copies the list into a new mutable one and reports every position as changed.
     */
    fun updateDays(daysList: List<PrebookingDay>) {
        this.days = daysList.toMutableList()
        notifyItemRangeChanged(0, this.days.size)
    }

    /**
     * Writes isMarked on the shared PrebookingDay objects themselves. For example, with 5 days and
     * position 3, only days[3] ends up true, the other four are cleared, and all 5 rows are
     * rebound.
     */
    private fun markDay(position: Int) {
        for (i in days.indices) {
            days[i].isMarked = i == position
        }
        notifyItemRangeChanged(0, days.size)
    }
}
