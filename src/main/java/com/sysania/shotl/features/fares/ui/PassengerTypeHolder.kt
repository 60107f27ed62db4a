/*
 * Renders one fare-type row with its count, its name and a minus icon.
 */
package com.sysania.shotl.features.fares.ui

import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemPassengerTypeBinding
import com.sysania.shotl.features.fares.domain.toFareName
import com.sysania.utils.orZero

/**
 * A fare type with its count; minus shows off at zero.
 */
class PassengerTypeHolder(val binding: ItemPassengerTypeBinding) : BaseHolder(binding.root) {
    fun render(passenger: PassengerFareTypeCount) {
        val count = passenger.count.orZero()
        binding.txtCount.text = count.toString()
        binding.txtPassengerFareType.text = passenger.type?.toFareName(itemView.context.resources, count) ?: ""
        // Only the icon changes here; the view model decides whether a subtraction happens, and it
        // refuses to drop the total below 1.
        binding.imgMinusPassengers.setImageResource(if (count > 0) R.drawable.minus_on else R.drawable.minus_off)
    }
}
