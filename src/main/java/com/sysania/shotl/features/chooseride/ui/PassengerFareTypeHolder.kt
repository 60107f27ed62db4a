/*
 * Renders a PassengerFareTypeCount into a row and sets no click handling.
 */
package com.sysania.shotl.features.chooseride.ui

import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemPassengerFareTypeBinding
import com.sysania.shotl.features.fares.domain.toFareName
import com.sysania.utils.orZero

/**
 * One row of the fare types chosen on the choose-ride screen: the count and the fare's name.
 */
class PassengerFareTypeHolder(val binding: ItemPassengerFareTypeBinding) : BaseHolder(binding.root) {
    fun render(passenger: PassengerFareTypeCount) {
        // A null count shows as 0, and toFareName gets that same number; a null type leaves the
        // name blank.
        val count = passenger.count.orZero()
        binding.txtCount.text = count.toString()
        binding.txtPassengerFareType.text = passenger.type?.toFareName(itemView.context.resources, count) ?: ""
    }
}
