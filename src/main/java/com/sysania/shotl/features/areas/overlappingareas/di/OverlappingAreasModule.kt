/*
 * Registers a Koin view-model factory for OverlappingAreasViewModel that takes the ride and intent
 * from the caller and resolves its third argument from the container.
 */
package com.sysania.shotl.features.areas.overlappingareas.di

import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val overlappingAreasModule = module {
    viewModel { (ride: Ride, intent: Intent) ->
        OverlappingAreasViewModel(
            ride,
            intent,
            get()
        )
    }
}
