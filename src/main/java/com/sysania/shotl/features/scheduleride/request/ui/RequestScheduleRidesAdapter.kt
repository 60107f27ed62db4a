/*
 * Shows the schedule rides as rows of a RecyclerView and sends each row's delete tap back to the
 * screen. setScheduleRides replaces the whole list and redraws every row. A delete tap passes the
 * row's index and ride to showPopupDeleteScheduleRide on the view.
 */
package com.sysania.shotl.features.scheduleride.request.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.databinding.ItemRequestPrebookingBinding

class RequestScheduleRidesAdapter(private val view: IRequestScheduleRides.View,
                                  private val isRoundTrip: Boolean) : RecyclerView.Adapter<RequestScheduleRideHolder>() {

    /**
     * Overwritten at every inflation, so it holds only the most recently created row; rows are
     * reached through holder.binding instead.
     */
    private lateinit var binding: ItemRequestPrebookingBinding
    private val TAG = "RequestScheduleRidesAdapter"
    private var scheduleRides: List<Ride> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RequestScheduleRideHolder {
        binding = ItemRequestPrebookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequestScheduleRideHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RequestScheduleRideHolder,
        position: Int
    ) {
        // isRoundTrip is fixed when the adapter is built and goes to every row along with its
        // position.
        holder.render(scheduleRides[position], isRoundTrip, position)
        holder.binding.holderImgDelete.setOnClickListener {
            view.showPopupDeleteScheduleRide(
                indexRide = position,
                deleteRide = scheduleRides[position]
            )
        }
    }

    override fun getItemCount(): Int = scheduleRides.size

    fun setScheduleRides(scheduleRideList: List<Ride>) {
        scheduleRides = scheduleRideList
        notifyDataSetChanged()
    }
}
