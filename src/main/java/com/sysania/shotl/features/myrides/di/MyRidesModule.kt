/*
 * Registers with Koin the my-rides view models, their use cases and the shared rides data source.
 * The view models take their Intent as a parameter when they are created. All other parts come
 * from get, so ShotlCalls, AreasDataSource, CheckRideActiveUseCase, PaymentsDataSource and
 * LocalUserDataSourceV2 must be supplied by another loaded module, or get fails at runtime.
 */
package com.sysania.shotl.features.myrides.di

import android.content.Intent
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.mapservice.domain.CheckRideActiveUseCase
import com.sysania.shotl.features.myrides.data.MyRidesDatasource
import com.sysania.shotl.features.myrides.data.MyRidesDatasourceImpl
import com.sysania.shotl.features.myrides.domain.CancelCurrentRideUseCase
import com.sysania.shotl.features.myrides.domain.GetAreaConfigUseCase
import com.sysania.shotl.features.myrides.domain.GetCurrentRidesUseCase
import com.sysania.shotl.features.myrides.domain.GetHistoryRidesUseCase
import com.sysania.shotl.features.myrides.ui.CurrentRidesViewModel
import com.sysania.shotl.features.myrides.ui.HistoryRidesViewModel
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Must be included in the app's Koin start-up for these injections to resolve.
 */
val myRidesModule = module {
    // The intent opens the ride in progress (current tab) or the booking screen (history tab).
    viewModel { (intent: Intent) ->
        CurrentRidesViewModel(
            intent,
            get<GetCurrentRidesUseCase>(),
            get<CheckRideActiveUseCase>(),
            get<CancelCurrentRideUseCase>(),
            get<GetAreaConfigUseCase>(),
            get<LocalUserDataSourceV2>()
        )
    }
    // The intent comes last here but first for CurrentRidesViewModel, so the constructor orders
    // differ.
    viewModel { (intent: Intent) ->
        HistoryRidesViewModel(
            get<GetHistoryRidesUseCase>(),
            get<GetAreaConfigUseCase>(),
            get<PaymentsDataSource>(),
            get<LocalUserDataSourceV2>(),
            intent
        )
    }
    // A single instance, so the three ride use cases share one data source.
    single<MyRidesDatasource> { MyRidesDatasourceImpl(get<ShotlCalls>()) }
    // A factory builds a new use case on every get; each one holds only the shared data source.
    factory { GetCurrentRidesUseCase(get<MyRidesDatasource>()) }
    factory { GetHistoryRidesUseCase(get<MyRidesDatasource>()) }
    factory { CancelCurrentRideUseCase(get<MyRidesDatasource>()) }
    factory { GetAreaConfigUseCase(get<AreasDataSource>()) }
}
