/*
 * Lists passenger fare type counts. Each row is bound through the item layout's data-binding
 * variable and through PassengerFareTypeHolder.render. The list starts as the constructor argument
 * and is replaced wholesale by updateItems.
 */
package com.sysania.shotl.features.chooseride.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.databinding.ItemPassengerFareTypeBinding

class PassengerFareTypesAdapter(private var passengers: List<PassengerFareTypeCount>) :
        RecyclerView.Adapter<PassengerFareTypeHolder>() {

    private lateinit var binding: ItemPassengerFareTypeBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerFareTypeHolder {
        binding = ItemPassengerFareTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassengerFareTypeHolder(binding)
    }

    override fun onBindViewHolder(holder: PassengerFareTypeHolder, position: Int) {
        val passenger = passengers[position]
        // Each bind sets the layout variable and calls render, so both work on the item at this
        // position.
        holder.binding.passenger = passenger
        holder.render(passenger)
    }

    override fun getItemCount(): Int {
        return passengers.size
    }

    fun updateItems(passengersList: List<PassengerFareTypeCount>) {
        passengers = passengersList
        // No per-item change information is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
