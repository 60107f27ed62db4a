/*
 * Shows past rides in a RecyclerView with the same holder type as the current-rides list, wired to
 * the history view as its listener. The held list is either replaced wholesale by setHistoryRides
 * or extended at its end by addHistoryRides.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.databinding.ItemMyRideBinding

class HistoryRidesAdapter(
    private val view: IHistoryRides.View,
    private val context: Context,
    private val baseViewModel: BaseViewModel
) : RecyclerView.Adapter<MyRideHolder>() {

    private lateinit var binding: ItemMyRideBinding

    private val TAG = "HistoryRidesAdapter"

    private var rides: List<Ride> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRideHolder {
        binding = ItemMyRideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MyRideHolder(binding, context, baseViewModel)
        holder.setViewHistoryRidesListener(view)
        return holder
    }

    override fun onBindViewHolder(holder: MyRideHolder, position: Int) {
        holder.render(rides[position])
    }

    override fun getItemCount(): Int = rides.size

    fun setHistoryRides(ridesList: List<Ride>) {
        rides = ridesList
        // Replaces the list without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun addHistoryRides(ridesList: List<Ride>) {
        // Example: with 10 rides held and 5 appended, the start size is 10, so positions 10 to 14
        // are reported as inserted. Appending to a copy leaves the previously assigned list
        // untouched.
        val auxStartSize = this.rides.size
        this.rides = this.rides.toMutableList().apply { addAll(ridesList) }
        notifyItemRangeInserted(auxStartSize, ridesList.size)
    }

}
