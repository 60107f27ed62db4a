/*
 * Shows the current rides in a RecyclerView. Each holder gets an inflated item binding and the
 * current-rides view as its listener, then renders the ride at its position. New lists arrive
 * through setCurrentRides, which diffs them against the held list with DiffUtil so only changed
 * rows are notified.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.databinding.ItemMyRideBinding

class CurrentRidesAdapter(
    private val view: ICurrentRides.View,
    private val context: Context,
    private val baseViewModel: BaseViewModel
) :
    RecyclerView.Adapter<MyRideHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call, so it only refers to the most recently
     * inflated row; each holder receives its binding at construction.
     */
    private lateinit var binding: ItemMyRideBinding

    private val TAG = "CurrentRidesAdapter"

    private var rides: List<Ride> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRideHolder {
        binding = ItemMyRideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MyRideHolder(binding, context, baseViewModel)
        holder.setViewCurrentRidesListener(view)
        return holder
    }

    override fun onBindViewHolder(holder: MyRideHolder, position: Int) {
        holder.render(rides[position])
    }

    override fun getItemCount(): Int = rides.size

    fun setCurrentRides(rideList: List<Ride>) {
        // The diff is computed against the old list before rides is replaced and dispatched
        // afterwards, so getItemCount already matches the new list when the notifications arrive.
        // calculateDiff runs on the calling thread.
        val result = DiffUtil.calculateDiff(MyRidesDiffCallback(rides, rideList))
        rides = rideList
        result.dispatchUpdatesTo(this)
    }

    class MyRidesDiffCallback(
        private val oldList: List<Ride>,
        private val newList: List<Ride>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by ride id, so a ride that keeps its id but changes its fields is
            // treated as the same row.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses Ride equality; false for a matched id makes that row rebind.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
