/*
 * Lists passenger fare types with their counts for a scheduled ride, one row per entry of the list
 * passed to the constructor. Each row's holder takes the entry's count, using zero when it is
 * null, and its type. It turns them into a localized fare name through toFareName and shows the
 * name next to the count.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemFareTypeScheduledRideBinding
import com.sysania.shotl.features.fares.domain.toFareName
import com.sysania.utils.orZero

class ScheduleRidesFareTypesAdapter(private val farePassengerTypes: List<PassengerFareTypeCount>) :
    RecyclerView.Adapter<ScheduleRidesFareTypesAdapter.FareTypeHolder>() {

    class FareTypeHolder(val binding: ItemFareTypeScheduledRideBinding) :
        BaseHolder(binding.root) {


        fun render(farePassengerType: PassengerFareTypeCount) {

            val resources = itemView.resources

            // The defaulted count is both displayed and passed to toFareName, so a null count
            // shows as 0 and picks the zero form of the name.
            val passengerCount = farePassengerType.count.orZero()

            val passengerType = farePassengerType.type

            // A null type skips toFareName and leaves typeString null, so the name text is set to
            // null.
            val typeString = passengerType?.toFareName(resources, passengerCount)

            binding.txtPassengerType.text = typeString
            binding.txtCount.text = "${passengerCount}"
        }

    }

    private lateinit var binding: ItemFareTypeScheduledRideBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareTypeHolder {
        binding = ItemFareTypeScheduledRideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FareTypeHolder(binding)
    }

    override fun onBindViewHolder(holder: FareTypeHolder, position: Int) {
        // The list is fixed at construction and the adapter has no method to replace it, so each
        // position maps straight to one entry.
        holder.render(farePassengerTypes[position])
    }

    override fun getItemCount(): Int {
        return farePassengerTypes.size
    }
}
