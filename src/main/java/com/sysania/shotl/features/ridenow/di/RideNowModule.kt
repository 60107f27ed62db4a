/*
 * Koin module for the ride-now feature. It binds the two data sources as singletons, creates a new
 * instance of each of the seven use cases on every request, and bundles those use cases into
 * RideNowUseCasesWrapper. Constructor arguments are resolved by type from the container.
 * ShotlCalls and the directions dependencies must therefore be provided by other modules loaded
 * together with this one.
 */
package com.sysania.shotl.features.ridenow.di

import com.sysania.shotl.features.ridenow.data.DirectionsDataSource
import com.sysania.shotl.features.ridenow.data.DirectionsDataSourceImpl
import com.sysania.shotl.features.ridenow.data.RideNowDataSource
import com.sysania.shotl.features.ridenow.data.RideNowDataSourceImpl
import com.sysania.shotl.features.ridenow.domain.CancelRideUseCase
import com.sysania.shotl.features.ridenow.domain.ConfirmRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.GetDirectionsUseCase
import com.sysania.shotl.features.ridenow.domain.GetDirectionsWalkingUseCase
import com.sysania.shotl.features.ridenow.domain.GetWalkingTimeUseCase
import com.sysania.shotl.features.ridenow.domain.QuoteRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.shotl.features.ridenow.domain.RideStatusUseCase
import org.koin.dsl.module

val rideNowModule = module {
    // Factory, so each injection gets a new wrapper. Its seven use cases are asked for by their
    // own classes, the types they are bound under below.
    factory {
        RideNowUseCasesWrapper(
            get<QuoteRideNowUseCase>(),
            get<ConfirmRideNowUseCase>(),
            get<CancelRideUseCase>(),
            get<GetDirectionsUseCase>(),
            get<GetDirectionsWalkingUseCase>(),
            get<GetWalkingTimeUseCase>(),
            get<RideStatusUseCase>()
        )
    }

    // Each use case takes a single dependency resolved by its constructor type, so it is built
    // fresh on every injection.
    factory {
        QuoteRideNowUseCase(get())
    }

    factory {
        ConfirmRideNowUseCase(get())
    }

    factory {
        CancelRideUseCase(get())
    }

    factory {
        GetDirectionsUseCase(get())
    }

    factory {
        GetDirectionsWalkingUseCase(get())
    }

    factory {
        RideStatusUseCase(get())
    }

    factory {
        GetWalkingTimeUseCase(get())
    }

    // As a single, every component that resolves RideNowDataSource shares one
    // RideNowDataSourceImpl for the container's lifetime.
    single<RideNowDataSource> {
        RideNowDataSourceImpl(get())
    }

    // Both arguments are resolved by type when the singleton is first requested, and they must be
    // bound in another loaded module.
    single<DirectionsDataSource> {
        DirectionsDataSourceImpl(get(), get())
    }
}
