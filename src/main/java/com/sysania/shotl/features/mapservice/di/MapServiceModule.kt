/*
 * Registers the map service screen in Koin: a named counter, the view model, and the use cases it
 * needs. The view model takes its three intents as parameters at resolution time. Every other
 * dependency it has comes from the graph, including the counter, which it picks by its qualifier.
 * The other entries are factories, so each resolution builds a new instance. The data sources and
 * walking-directions use case they take must be resolvable elsewhere in the graph.
 */
package com.sysania.shotl.features.mapservice.di

import android.content.Intent
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.data.repository.IDeviceRepository
import com.sysania.shotl.common.domain.GenericCounterUseCase
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.mapservice.domain.CheckRideActiveUseCase
import com.sysania.shotl.features.mapservice.ui.MapServiceViewModel
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.shotl.features.ridenow.domain.GetDirectionsWalkingUseCase
import com.sysania.usecases.areas.AreasUseCase
import com.sysania.usecases.areas.IAreasUseCase
import com.sysania.usecases.rides.CreateRideUseCase
import com.sysania.usecases.rides.ICreateRideUseCase
import com.sysania.usecases.termsandconditions.CheckNewTermsAndConditionsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Used both to register and to look up the counter, so the two names cannot drift apart; resolving
 * the interface without this qualifier would not find this definition.
 */
const val checkRideActiveCounter = "checkRideActiveCounter"
const val periodInSecondsCheckRideActiveCounter = 30
val mapServiceModule = module {
    // The cast makes Koin register this definition under GenericCounterUseCaseInterface, the type
    // that the view model's qualified get resolves.
    factory(qualifier = named(checkRideActiveCounter)) {
        GenericCounterUseCase(
            periodInSecondsCheckRideActiveCounter,
        ) as GenericCounterUseCaseInterface
    }
    // Parameters are passed in the order of the view model's constructor: confirmed ride,
    // overlapping areas, choose ride
    viewModel { (confirmedRideActivityIntent: Intent, overlappingAreasActivityIntent: Intent, chooseRideActivityIntent: Intent) ->
        MapServiceViewModel(
            confirmedRideActivityIntent = confirmedRideActivityIntent,
            overlappingAreasActivityIntent = overlappingAreasActivityIntent,
            chooseRideActivityIntent = chooseRideActivityIntent,
            genericCounterUseCase = get(qualifier = named(checkRideActiveCounter)),
            getPaymentsProviderUseCase = get(),
            localUserDataSourceV2 = get(),
            deviceRepository = get(),
            paymentsDataSource = get(),
            areasDataSource = get(),
            checkNewTermsAndConditionsUseCase = get(),
            areasUseCase = get(),
            createRideUseCase = get(),
            checkRideActiveUseCase = get(),
            context = androidContext()
        )
    }
    factory { CheckNewTermsAndConditionsUseCase(get<LocalUserDataSourceV2>()) }
    // Cast so callers resolve the interface rather than the concrete class;
    // CheckNewTermsAndConditionsUseCase above has no cast and is bound to its concrete type.
    factory { CreateRideUseCase(get<LocalUserDataSourceV2>()) as ICreateRideUseCase }
    factory { AreasUseCase() as IAreasUseCase }
    factory<CheckRideActiveUseCase> { CheckRideActiveUseCase(get<RideNowDataSource>(), get<AreasDataSource>(), get<GetDirectionsWalkingUseCase>()) }
}
