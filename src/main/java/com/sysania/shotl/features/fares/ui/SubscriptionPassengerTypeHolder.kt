/*
 * Fills a row that prompts linking a subscription pass card. It shows the count, with a null count
 * as zero, and the fare name from toFareName for that same count, or an empty label when the type
 * is null.
 */
package com.sysania.shotl.features.fares.ui

import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemSubscriptionHolderPassengerTypeBinding
import com.sysania.shotl.features.fares.domain.toFareName
import com.sysania.utils.orZero

class SubscriptionPassengerTypeHolder(val binding: ItemSubscriptionHolderPassengerTypeBinding) :
    BaseHolder(binding.root) {
    fun render(passenger: PassengerFareTypeCount) {
        val count = orZero(passenger.count)
        binding.txtCount.text = count.toString()
        binding.txtPassengerFareType.text = passenger.type?.let {
            it.toFareName(itemView.context.resources, count)
        } ?: ""
    }
}
