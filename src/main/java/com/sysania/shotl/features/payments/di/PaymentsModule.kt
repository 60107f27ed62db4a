/*
 * Registers the payments data source and its use cases in a Koin module. Use cases are factories,
 * so each injection gets a fresh object, while the data source and provider objects are singletons
 * shared for the module's lifetime.
 */
package com.sysania.shotl.features.payments.di

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.shotl.features.payments.data.PaymentsDataSourceImpl
import com.sysania.shotl.features.payments.domain.ConfirmRidePaymentUseCase
import com.sysania.shotl.features.payments.domain.GetEphemeralKeyUseCase
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.MyEphemeralKeyProviderV2
import com.sysania.shotl.features.payments.domain.PayRideUseCase
import com.sysania.shotl.features.payments.domain.RemoveRidePaymentMethodUseCase
import com.sysania.shotl.features.payments.domain.SetupIntentStripeUseCase
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.shotl.features.payments.domain.UpdateRidePaymentMethodUseCase
import com.sysania.usecases.payments.SetupIntentClientSecretProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val paymentsModule = module {
    // Bound to the concrete type only; requests for PaymentsDataSource resolve the separate single
    // declared further down, a distinct instance with its own stripe field.
    single { PaymentsDataSourceImpl(androidContext(), get<ShotlCalls>()) }

    factory { SetupIntentStripeUseCase(get<PaymentsDataSource>()) }
    factory { SetupIntentClientSecretProvider() }
    factory { GetEphemeralKeyUseCase(get<PaymentsDataSource>()) }
    factory { ConfirmRidePaymentUseCase(get<PaymentsDataSource>()) }
    factory { UpdateRidePaymentMethodUseCase(get<PaymentsDataSource>()) }
    factory { RemoveRidePaymentMethodUseCase(get<PaymentsDataSource>()) }
    factory { PayRideUseCase(get<PaymentsDataSource>()) }

    // This is the instance every get<PaymentsDataSource>() above receives; Koin resolves
    // definitions when they are requested, so declaring it after the factories still works.
    single<PaymentsDataSource> { PaymentsDataSourceImpl(androidContext(), get<ShotlCalls>()) }
    single { MyEphemeralKeyProviderV2() }
    single { GetPaymentsProviderUseCase() }
    single { StripeDataProvider() }
}
