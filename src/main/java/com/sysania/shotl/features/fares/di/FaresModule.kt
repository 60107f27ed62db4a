/*
 * Registers with Koin the PassengerFareTypeViewModel factory, combining a caller-supplied Ride
 * with the graph's LocalUserDataSourceV2.
 */
package com.sysania.shotl.features.fares.di

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val faresModule = module {
    // Ride comes from injection parameters, so callers must pass it.
    viewModel { (ride: Ride) ->
        PassengerFareTypeViewModel(
            ride,
            get<LocalUserDataSourceV2>()
        )
    }
}
