/*
 * Fills one stop row of a ride's stop list from a Stop. The row's index and the last index decide
 * which connecting line segment shows, and only the first stop's marker is drawn 'on'. The address
 * is sized by its length, and the hour shows only when set. The stop's action picks the passenger
 * icon, the passenger text and the action label. Views are looked up once when the holder is built
 * and may be absent, so every access is null-guarded. Each optional view has its visibility set on
 * every branch, so a row rendered again does not keep an earlier stop's visibility.
 */
package com.sysania.shotl.features.confirmedride.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sysania.domain.entities.Stop
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show

class StopHolder(itemView: View) : BaseHolder(itemView) {

    companion object {
        fun getLayoutId() = R.layout.item_stop
    }

    private val TAG = "StopHolder"

    private var oval: ImageView? = itemView.findViewById(R.id.holder_oval)
    private var icon_passengers: ImageView? = itemView.findViewById(R.id.holder_icon_passengers)
    private var action: TextView? = itemView.findViewById(R.id.holder_stop_action)
    private var passengers: TextView? = itemView.findViewById(R.id.holder_stop_passengers)
    private var addr: TextView? = itemView.findViewById(R.id.holder_stop_address)
    private var hour: TextView? = itemView.findViewById(R.id.holder_stop_hour)
    private var midle_line: View? = itemView.findViewById(R.id.holder_stop_midle_line)
    private var top_line: View? = itemView.findViewById(R.id.holder_stop_top_line)
    private var bottom_line: View? = itemView.findViewById(R.id.holder_stop_bottom_line)

    /**
     * position is this row's zero-based index and last_position the last row's index. For three
     * stops (last_position 2), row 0 shows the top line, row 1 the middle line and row 2 the
     * bottom line, while a single stop (0, 0) hides all three.
     */
    fun render(stop: Stop, position: Int, last_position: Int) {


        if (position == 0) {
            if (last_position == 0) {
                top_line?.let { hide(it) }
                midle_line?.let { hide(it) }
                bottom_line?.let { hide(it) }
            } else {
                top_line?.let { show(it) }
                midle_line?.let { hide(it) }
                bottom_line?.let { hide(it) }
            }
        } else if (position > 0 && position == last_position) {
            bottom_line?.let { show(it) }
            midle_line?.let { hide(it) }
            top_line?.let { hide(it) }
        } else {
            midle_line?.let { show(it) }
            top_line?.let { hide(it) }
            bottom_line?.let { hide(it) }
        }

        if (position == 0)
            oval?.setImageResource(R.drawable.oval_route_details_on)
        else
            oval?.setImageResource(R.drawable.oval_route_details_off)


        val address = stop.addr
        // A null or empty address hides the field, and its old text and size are left untouched.
        if ((address != null) && address.isNotEmpty()) {
            addr?.let { show(it) }

            // Shrink the text for longer addresses
            if (stop.addr.toString().length < 70)
                // Under 70 characters gives 16f, 70 to 99 gives 12f, and 100 or more gives 10f, so
                // an 85-character address is drawn at 12f.
                addr?.setTextSize(16f)
            else if (stop.addr.toString().length < 100)
                addr?.setTextSize(12f)
            else
                addr?.setTextSize(10f)


            addr?.text = address

        } else {
            addr?.let { hide(it) }
        }

        // A stopHour of zero or less counts as no hour, and the text shown is the preformatted
        // stopHourParsed.
        if (stop.stopHour > 0) {
            hour?.let { show(it) }
            hour?.text = stop.stopHourParsed
        }
        else {
            hour?.let { hide(it) }
        }

        // The field is shown up front, and only the branch for unmatched actions hides it again.
        passengers?.let { show(it) }
        when(stop.action) {
            Stop.ACTION.PICKUP_HERE,
            Stop.ACTION.DROPOFF_HERE,
            Stop.ACTION.OTHER -> {
                icon_passengers?.setImageResource(R.drawable.stop_passengers)
                val pickups = stop.passengers_pickups
                val dropoffs = stop.passengers_dropoffs

                Log.d(TAG,"pickups/dropoffs (action: ${stop.action}): $pickups/$dropoffs")

                // With 2 pickups and 1 dropoff this yields the n_pickups text formatted with "2",
                // then " / ", then the one_dropoff text. When both counts are zero the text is
                // empty but the view stays visible.
                val str = when {
                    pickups > 0 && dropoffs > 0 -> {
                        val strPickups = if (pickups == 1)
                            itemView.context.resources.getString(R.string.one_pickup)
                        else
                            itemView.context.resources.getString(R.string.n_pickups, pickups.toString())

                        val strDropoffs = if (dropoffs == 1)
                            itemView.context.resources.getString(R.string.one_dropoff)
                        else
                            itemView.context.resources.getString(R.string.n_dropoffs, dropoffs.toString())

                        strPickups + " / " + strDropoffs
                    }
                    pickups > 0 -> {
                        if (pickups == 1)
                            itemView.context.resources.getString(R.string.one_pickup)
                        else
                            itemView.context.resources.getString(R.string.n_pickups, pickups.toString())
                    }
                    dropoffs > 0 -> {

                        if (dropoffs == 1)
                            itemView.context.resources.getString(R.string.one_dropoff)
                        else
                            itemView.context.resources.getString(R.string.n_dropoffs, dropoffs.toString())

                    }

                    else -> ""
                }

                passengers?.text = str
            }
            // BREAK and SHIFT_CHANGE ignore the passenger counts and switch to the bus icon with a
            // fixed label.
            Stop.ACTION.BREAK -> {
                icon_passengers?.setImageResource(R.drawable.bus_front_mini)
                passengers?.text = itemView.context.resources.getString(R.string.break_rest)
            }
            Stop.ACTION.SHIFT_CHANGE -> {
                icon_passengers?.setImageResource(R.drawable.bus_front_mini)
                passengers?.text = itemView.context.resources.getString(R.string.shift_change)

            }
            else -> {
                passengers?.let {
                    hide(it)
                }
            }
        }

        // Only PICKUP_HERE and DROPOFF_HERE get an action label, and every other action, OTHER
        // included, hides it.
        when(stop.action) {
            Stop.ACTION.PICKUP_HERE -> {
                action?.let { show(it) }
                action?.text = itemView.context.getString(R.string.your_pickup)
            }
            Stop.ACTION.DROPOFF_HERE -> {
                action?.let { show(it) }
                action?.text = itemView.context.getString(R.string.your_dropoff)
            }
            else -> {
                action?.let { hide(it) }
            }
        }
    }

}
