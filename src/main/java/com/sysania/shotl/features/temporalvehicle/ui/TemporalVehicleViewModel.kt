/*
 * Holds the title and two target intents; both methods pass theirs to intentTo and do nothing when
 * it is null.
 */
package com.sysania.shotl.features.temporalvehicle.ui

import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseViewModel

/**
 * The screen between a ride-now booking (ride given) and the ride, or between an account deletion
 * (no ride) and the start. programaticallyOpenDrawerIntent is where the screen goes on by itself,
 * inChatTapIntent where a tap on it goes.
 */
class TemporalVehicleViewModel(
    val email: String,
    val ride: Ride?,
    private val programaticallyOpenDrawerIntent: Intent?,
    private val inChatTapIntent: Intent?
) : BaseViewModel() {

    /**
     * Only whether ride is null decides the title, so a ride-now start that lost its ride shows
     * account_deleted.
     */
    val title: Int = if (ride != null) R.string.ride_confirmed else R.string.account_deleted

    fun goOn() {
        programaticallyOpenDrawerIntent?.let { intentTo(it) }
    }

    fun tap() {
        inChatTapIntent?.let { intentTo(it) }
    }
}
