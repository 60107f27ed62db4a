/*
 * Wires the cancel-reason feature into Koin, from a shared data source through the use case to a
 * ViewModel that takes arguments from the caller.
 */
package com.sysania.shotl.features.reasoncancel.di

import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.reasoncancel.data.SendReasonDataSource
import com.sysania.shotl.features.reasoncancel.data.SendReasonDataSourceImpl
import com.sysania.shotl.features.reasoncancel.domain.SendReasonCancelUseCase
import com.sysania.shotl.features.reasoncancel.ui.ReasonCancelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val reasonCancelModule = module {

    factory { SendReasonCancelUseCase(get()) }

    // Both Direction arguments have the same type, so swapping them at the call site still
    // resolves but gives each value to the other parameter.
    viewModel { (rideId: String?, selectReason:Direction, aboutReturnShotl : Direction) ->
        ReasonCancelViewModel(rideId, get<SendReasonCancelUseCase>(),selectReason,aboutReturnShotl)
    }
    // single keeps one instance, so every use case built here reuses it.
    single<SendReasonDataSource> { SendReasonDataSourceImpl(get()) }
}
