/*
 * Registers shared dependencies in a Koin module. Use cases are factories, so each injection
 * builds a new instance. The navigator, device info, device repository, round cap and
 * SharedViewModel are singletons. SharedViewModel takes a Stripe parameter and draws the payment
 * use cases and the named ride-status counter from the same graph. Because it is a single, only
 * the parameters from its first resolution are used.
 */
package com.sysania.shotl.common.di

import com.sysania.data.repository.DeviceRepository
import com.sysania.data.repository.IDeviceRepository
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import com.sysania.shotl.common.domain.GenericCounterUseCase
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.domain.IsCaptchaEnabledUseCase
import com.sysania.shotl.common.domain.Navigator
import com.sysania.shotl.common.domain.VersionControlUseCase
import com.sysania.shotl.common.ui.SharedViewModel
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.payments.domain.ConfirmRidePaymentUseCase
import com.sysania.shotl.features.payments.domain.RemoveRidePaymentMethodUseCase
import com.sysania.shotl.features.payments.domain.UpdateRidePaymentMethodUseCase
import com.sysania.utils.InfoV2
import com.google.android.gms.maps.model.RoundCap
import com.stripe.android.Stripe
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier for the counter; the definition and the lookup must use this same string or resolution
 * fails.
 */
const val getRideStatusCounter = "getRideStatusCounter"
/**
 * Passed to the counter as its notification period, in seconds.
 */
const val periodInSecondsGetRideStatusCounter = 10

val commonModule = module {
    factory { ReloadEnvironmentsUrlUseCase(get(), get()) }

    single { Navigator() }

    // Factory, so each lookup gets its own counter.
    factory<GenericCounterUseCaseInterface>(named(getRideStatusCounter)) {
        GenericCounterUseCase(
            notificationPeriodSeconds = periodInSecondsGetRideStatusCounter
        )
    }

    // SHARED VIEWMODEL
    single { (stripe: Stripe) ->
        val updateRidePaymentMethodUseCase = get<UpdateRidePaymentMethodUseCase>()
        val removeRidePaymentMethodUseCase = get<RemoveRidePaymentMethodUseCase>()
        val confirmRidePaymentUseCase = get<ConfirmRidePaymentUseCase>()
        val getRideStatusCounterUseCaseInterface = get<GenericCounterUseCaseInterface>(named(getRideStatusCounter))
        // The weak reference keeps the long-lived singleton from holding Stripe alive, so its
        // value may be cleared later.
        val stripeWeakReference = WeakReference(stripe)
        // The last two arguments are positional and depend on SharedViewModel's parameter order.
        SharedViewModel(
            confirmRidePaymentUseCase = confirmRidePaymentUseCase,
            updateRidePaymentMethodUseCase = updateRidePaymentMethodUseCase,
            removeRidePaymentMethodUseCase = removeRidePaymentMethodUseCase,
            getRideStatusCounterUseCaseInterface,
            stripeWeakReference
        )
    }

    // DEVICE REPOSITORY
    single { InfoV2(androidContext()) }
    // Bound to the interface, so consumers must request IDeviceRepository.
    single<IDeviceRepository> { DeviceRepository() }

    single { RoundCap() }

    // UseCases
    factory {
        VersionControlUseCase(
            localUserDataSourceV2 = get(),
        )
    }

    factory {
        // Each get() is resolved by the constructor parameter's type from the graph.
        FetchAppSettingsUseCase(
            cloudUserDataSourceV2 = get(),
            localUserDataSourceV2 = get(),
            stripeDataProvider = get(),
        )
    }

    factory {
        IsCaptchaEnabledUseCase(
            localUserDataSourceV2 = get()
        )
    }
}
