/*
 * Fills one overlapping-area row from an Area, showing the title, passenger limit, feature rows
 * and payment options, and hiding each part whose data is missing or switched off. A holder can be
 * rendered again for another area, so every branch sets visibility both ways. select and noSelect
 * only swap the row background, and the adapter uses them to mark the chosen row.
 */
package com.sysania.shotl.features.areas.overlappingareas.ui

import com.sysania.domain.entities.Area
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemOverlappingAreaBinding

class OverlappingAreaHolder(val binding: ItemOverlappingAreaBinding) :
    BaseHolder(binding.root) {

    fun render(area: Area?) {

        // The safe call makes a null area and a null name both hide the title.
        if (area?.name != null) {
            with(binding) {
                holderAreaTitle.text = area?.name
                holderAreaTitle.show()
            }
        } else {
            with(binding) {
                holderAreaTitle.hide()
            }
        }

        var configAdded = false
        area?.let {

            it.config?.let { config ->
                with(binding) {
                    // A limit of zero or less hides the passenger row; for example, maxPassengers
                    // 4 fills maximum_passengers with "4".
                    if (config.maxPassengers > 0) {
                        layoutPassengers.show()
                        holderAreaPassengers.text =
                            itemView.resources.getString(
                                R.string.maximum_passengers,
                                config.maxPassengers.toString()
                            )
                        // This puts back the unselected background, so a rebind drops any earlier
                        // select() highlight.
                        holderArea.setBackgroundResource(R.drawable.background_white_5dp_border_gray05_1dp)
                        holderAreaDescription.text =
                            itemView.resources.getString(R.string.provider_allows)
                        holderAreaDescription.textColor(R.color.sh_gray01)
                        holderAreaPassengers.textColor(R.color.sh_blue_gray)
                        holderImgPassenger.setImageResource(R.drawable.ic_passengers_overlapping_areas)
                    } else {
                        layoutPassengers.hide()
                    }

                    if (config.wheelchairEnabled) {
                        layoutWheelchair.show()
                    } else {
                        layoutWheelchair.hide()
                    }

                    if (config.rideNowEnabled) {
                        layoutRideNow.show()
                    } else {
                        layoutRideNow.hide()
                    }

                    (if (config.scheduleRideEnabled) {
                        layoutScheduleRide.show()
                    } else {
                        layoutScheduleRide.hide()
                    })?.also { configAdded = true }
                }
            }
        }

        // Without a config, all four feature rows are hidden so the row shows none of a previous
        // area's options.
        if (!configAdded) {
            with(binding) {
                layoutPassengers.hide()
                layoutWheelchair.hide()
                layoutRideNow.hide()
                layoutScheduleRide.hide()
            }
        }

        // Anything but true, including a null area, config or payments, hides the whole payments
        // section.
        if (area?.config?.payments?.paymentsEnabled == true) {
            with(binding) {
                layoutPayments.show()
                // The credit card row shows whenever payments are enabled, and pay later also
                // needs payLaterOnBusAllowed to be true.
                layoutCreditCard.show()

                if (area?.config?.payments?.payLaterOnBusAllowed == true) {
                    layoutPayLater.show()
                } else {
                    layoutPayLater.hide()
                }
            }
        } else {
            binding.layoutPayments.hide()
        }
    }

    fun noSelect() {
        binding.holderArea.setBackgroundResource(R.drawable.background_white_5dp_border_gray05_1dp)
    }

    /**
     * This uses the primary-border background, and noSelect restores the plain one.
     */
    fun select() {
        binding.holderArea.setBackgroundResource(R.drawable.background_gray05_5dp_border_primary_1dp)
    }
}
