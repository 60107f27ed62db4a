/*
 * Koin module that builds a ChooseRideViewModel on each request from five caller-supplied
 * parameters, plus LocalUserDataSourceV2 and RideNowUseCasesWrapper resolved from the graph.
 */
package com.sysania.shotl.features.chooseride.di

import android.content.Intent
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import org.koin.dsl.module

val chooseRideModule = module {

    // Parameters are destructured by position, so callers must pass the ride and then the four
    // intents in exactly this order.
    factory { (ride: Ride, requestedRideActivityIntent: Intent, addScheduleRideActivityIntent: Intent,
                  errorActivityIntent: Intent, passengerTypesActivityIntent: Intent) ->
        ChooseRideViewModel(
            ride,
            requestedRideActivityIntent,
            get<LocalUserDataSourceV2>(),
            get<RideNowUseCasesWrapper>(),
            addScheduleRideActivityIntent,
            errorActivityIntent,
            passengerTypesActivityIntent)
    }
}
