/*
 * Binds one quoted scheduled ride into a row of the confirm list. The adapter passes the
 * round-trip flag and the row position, and together these choose the label.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemConfirmPrebookingBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import com.sysania.utils.PriceFormatter
import java.util.Locale

/**
 * A quoted ride: its label (booking n, or outbound and return in a round trip), day, expected
 * pickup hour (the desired one while none is given) and price.
 */
class ConfirmScheduleRideHolder(val binding: ItemConfirmPrebookingBinding) : BaseHolder(binding.root) {

    fun render(ride: Ride, roundTrip: Boolean, position: Int) {
        val context = itemView.context
        // Outside a round trip, position 0 reads booking 1 and position 2 reads booking 3. In a
        // round trip, position 0 is the outbound leg and any other position is the return.
        binding.holderTxtTitle.text = when {
            !roundTrip -> context.getString(R.string.booking_x, (position + 1).toString())
            position == 0 -> context.getString(R.string.outbound)
            else -> context.getString(R.string.return_trip)
        }
        val timezone = ride.area?.timezone
        // Day and hour both use the area's time zone, so the ride's local time shows regardless of
        // the phone's zone. Only the day name uses the app locale, with its first letter
        // capitalised.
        binding.holderTxtDate.text = DateConverter.getDateByTimestampAndFormatAndTimezone(
            ride.scheduleRideProperties.desiredPickupTime, "EEEE d MMMM", timezone,
            Info.Internationalization().locale(context)
        ).capFirstChar()
        binding.holderTxtHour.text = DateConverter.getDateByTimestampAndFormatAndTimezone(
            ride.expectedPickupTime ?: ride.scheduleRideProperties.desiredPickupTime, "HH:mm", timezone
        )
        val price = ride.paymentsRideProperties?.totalPrice
        // A missing price or amount leaves the field empty. Amounts are formatted with the English
        // locale.
        binding.holderTxtPrice.text = price?.amount?.let {
            PriceFormatter.getPriceByLocale(context, it, price.currency, Locale.ENGLISH)
        } ?: ""
    }
}
