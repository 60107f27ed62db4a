/*
 * Shows a list of rides as RecyclerView rows. setScheduleRides replaces the whole list and redraws
 * every row. Each bound row renders its ride using the shared roundTrip flag and its own position.
 * The row's delete icon calls back to the screen's View to open a delete popup.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.databinding.ItemConfirmPrebookingBinding

class ConfirmScheduleRidesAdapter(private val view: IConfirmScheduleRide.View) :
    RecyclerView.Adapter<ConfirmScheduleRideHolder>() {

    private lateinit var binding: ItemConfirmPrebookingBinding

    private val TAG = "RequestScheduleRidesAdapter"

    private var scheduleRides: List<Ride> = listOf()

    /**
     * Read only while binding, so a change appears only after rows are bound again, for example
     * through setScheduleRides.
     */
    var roundTrip: Boolean = false
    private var holders = mutableListOf<ConfirmScheduleRideHolder>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ConfirmScheduleRideHolder {
        binding =
            ItemConfirmPrebookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConfirmScheduleRideHolder(binding)
    }

    override fun onBindViewHolder(holder: ConfirmScheduleRideHolder, position: Int) {

        holder.render(scheduleRides[position], roundTrip, position)

        holders.add(holder)

        holder.binding.holderImgDelete.setOnClickListener {
            // The position and ride are captured at bind time, so the popup gets the values from
            // the row's last bind.
            view.showPopupDeleteScheduleRide(position, scheduleRides[position])
        }
    }


    override fun getItemCount(): Int {
        return scheduleRides.size
    }

    fun setScheduleRides(scheduleRideList: List<Ride>) {
        this.scheduleRides = scheduleRideList
        this.notifyDataSetChanged()
    }
}
