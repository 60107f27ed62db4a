/*
 * Koin module that builds the requested-ride screen's view model and the named countdown use case
 * it can receive. The counter and the view model both take runtime values through Koin parameters.
 * The view model never resolves the counter itself, so a caller first gets a counter under the
 * qualifier below and then passes it in with the other three parameters.
 */
package com.sysania.shotl.features.requestedride.di

import android.content.Intent
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.domain.GenericCounterUseCase
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.payments.domain.PayRideUseCase
import com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel
import com.sysania.shotl.features.ridenow.domain.GetMinutesToPickUpUseCase
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Qualifier for the counter binding; lookups by the interface type without
 * named(secondsToBookCounterId) will not match it.
 */
const val secondsToBookCounterId = "secondsToBookCounterId"

val requestedRideModule = module {

    // A factory, so each request builds a new counter started from the Int passed as its only
    // parameter, for example parametersOf(30).
    factory<GenericCounterUseCaseInterface>(named(secondsToBookCounterId)) { (seconds: Int) ->
        GenericCounterUseCase(seconds)
    }

    // The four destructured values must be given in this order and with these types; get() and
    // get<PayRideUseCase>() resolve by constructor parameter type, and GetMinutesToPickUpUseCase
    // is created directly.
    viewModel { (ride: Ride, intent: Intent, counterUseCase: GenericCounterUseCaseInterface, tapUrlParams: TapUrlParams) ->
        RequestedRideViewModel(
            ride,
            intent,
            get(),
            tapUrlParams,
            androidContext(),
            counterUseCase,
            GetMinutesToPickUpUseCase(),
            get(),
            get<PayRideUseCase>(),
            get(),
            get()
        )
    }
}
