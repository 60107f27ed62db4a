/*
 * Registers a Koin factory for TemporalVehicleViewModel. It passes the four runtime parameters
 * straight to its constructor.
 */
package com.sysania.shotl.features.temporalvehicle.di

import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val temporalVehicleModule = module {
    // The caller must supply the parameters in this order. The ride and both intents may be null.
    viewModel { (email: String, ride: Ride?, programaticallyOpenDrawerIntent: Intent?, inChatTapIntent: Intent?) ->
        TemporalVehicleViewModel(
            email,
            ride,
            programaticallyOpenDrawerIntent,
            inChatTapIntent
        )
    }
}
