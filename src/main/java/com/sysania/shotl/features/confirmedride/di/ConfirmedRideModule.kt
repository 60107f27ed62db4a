/*
 * Tells Koin how to build ConfirmedRideViewModel. The ride and the two intents come from the
 * caller by position, while the ride-now use cases and the counter qualified by
 * getRideStatusCounter are resolved from the graph.
 */
package com.sysania.shotl.features.confirmedride.di

import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.di.getRideStatusCounter
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideViewModel
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val confirmedRideModule = module {
    // Callers pass the ride, then the intents of the cancelled overlay and of the survey.
    viewModel { (ride: Ride, translucentIntent: Intent, surveyIntent: Intent) ->
        ConfirmedRideViewModel(
            ride,
            get<RideNowUseCasesWrapper>(),
            get<GenericCounterUseCaseInterface>(named(getRideStatusCounter)),
            translucentIntent,
            surveyIntent
        )
    }
}
