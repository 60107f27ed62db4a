/*
 * Chooses the payment provider from the locally stored app settings. The local data source is
 * injected by Koin when it is first used.
 */
package com.sysania.shotl.features.payments.domain

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.features.payments.domain.model.PaymentsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The payment provider of the app, as its stored settings name it (payments.type); Stripe unless
 * the settings say TAP.
 */
class GetPaymentsProviderUseCase : KoinComponent {
    private val localUserDataSourceV2: LocalUserDataSourceV2 by inject()

    operator fun invoke(appName: String): PaymentsProvider =
        if (localUserDataSourceV2.getAppSettings()?.payments?.type.equals(PaymentsProvider.TAP.name, ignoreCase = true))
            PaymentsProvider.TAP
        else PaymentsProvider.STRIPE
}
