/*
 * Binds one cart ride to a row. Unlike the confirm list, it uses only the desired pickup time, for
 * both the day and the hour.
 */
package com.sysania.shotl.features.scheduleride.request.ui

import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemRequestPrebookingBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.Info

/**
 * A ride of the cart: its label (booking n, or outbound and return in a round trip), day and hour
 * in the area's time zone.
 */
class RequestScheduleRideHolder(val binding: ItemRequestPrebookingBinding) : BaseHolder(binding.root) {

    fun render(ride: Ride, isRoundTrip: Boolean, position: Int) {
        val context = itemView.context
        // Labels follow the confirm list's rule, so position 1 outside a round trip reads booking
        // 2.
        binding.holderTxtTitle.text = when {
            !isRoundTrip -> context.getString(R.string.booking_x, (position + 1).toString())
            position == 0 -> context.getString(R.string.outbound)
            else -> context.getString(R.string.return_trip)
        }
        val time = ride.scheduleRideProperties.desiredPickupTime
        val timezone = ride.area?.timezone
        // The day name uses the app locale with its first letter capitalised. The hour is 24-hour
        // HH:mm in the area's zone.
        binding.holderTxtDate.text = DateConverter.getDateByTimestampAndFormatAndTimezone(
            time, "EEEE d MMMM", timezone, Info.Internationalization().locale(context)
        ).capFirstChar()
        binding.holderTxtHour.text = DateConverter.getDateByTimestampAndFormatAndTimezone(time, "HH:mm", timezone)
    }
}
