/*
 * Registers the scheduled-ride dependencies with Koin. There is one data source for the whole app,
 * fresh use cases built from it on each request, and view models for the add, request and confirm
 * screens. Each view model receives its screen's values as runtime parameters and resolves the
 * rest from the graph. A screen must therefore pass exactly the parameters its lambda
 * destructures.
 */
package com.sysania.shotl.features.scheduleride.common.di

import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.PayRideUseCase
import com.sysania.shotl.features.scheduleride.add.domain.GetScheduledRideTimeRangesUseCase
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSource
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSourceImpl
import com.sysania.shotl.features.scheduleride.confirm.domain.ConfirmScheduleRideUseCase
import com.sysania.shotl.features.scheduleride.confirm.domain.NavigationFromConfirmScheduleRide
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.request.domain.NavigationFromRequestScheduleRide
import com.sysania.shotl.features.scheduleride.request.domain.QuoteScheduleRideUseCase
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideViewModel
import com.sysania.shotl.features.tappayprovider.domain.GetTapProviderStateUseCase
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The screens pass their navigation targets and the shared cart (ScheduleRidesUseCase) as
 * parameters, in the order of each view model's constructor.
 */
val scheduleRideModule = module {
    // single keeps one data source instance, so every use case built below shares it. get()
    // resolves its one dependency from the graph.
    single<ScheduleRidesDataSource> { ScheduleRidesDataSourceImpl(get()) }
    // factory builds a new use case on each resolution. It holds only the shared data source
    // reference.
    factory { GetScheduledRideTimeRangesUseCase(get()) }
    factory { QuoteScheduleRideUseCase(get()) }
    factory { ConfirmScheduleRideUseCase(get()) }

    // Parameters are destructured by position and type. A screen passing the cart before the
    // direction fails when the view model is resolved.
    viewModel { (direction: Direction, scheduleRidesUseCase: ScheduleRidesUseCase) ->
        AddScheduleRideViewModel(direction, get<GetScheduledRideTimeRangesUseCase>(), scheduleRidesUseCase)
    }
    // The fourth constructor argument, the last get(), is resolved by type from the graph, not
    // passed by the screen.
    viewModel { (navigation: NavigationFromRequestScheduleRide, scheduleRidesUseCase: ScheduleRidesUseCase) ->
        RequestScheduleRideViewModel(navigation, get<QuoteScheduleRideUseCase>(), scheduleRidesUseCase, get())
    }
    // This lambda expects three parameters, the Tap URL parameters last. The payment and Tap
    // provider use cases are resolved from the graph.
    viewModel { (navigation: NavigationFromConfirmScheduleRide, scheduleRidesUseCase: ScheduleRidesUseCase, tapUrlParams: TapUrlParams) ->
        ConfirmScheduleRideViewModel(
            navigation, scheduleRidesUseCase, get<ConfirmScheduleRideUseCase>(), get<GetTapProviderStateUseCase>(),
            get<PayRideUseCase>(), tapUrlParams, get<GetPaymentsProviderUseCase>()
        )
    }
}
