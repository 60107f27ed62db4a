/*
 * Gives Stripe's customer sheet a setup-intent client secret. It calls the backend through
 * ShotlCalls, which Koin injects, and turns the result into a CustomerAdapter.Result that the
 * suspend function returns once the call has been handled.
 */
package com.sysania.usecases.payments

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.utils.common.MyResultV2
import com.stripe.android.customersheet.CustomerAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.stripe.android.customersheet.ExperimentalCustomerSheetApi

@OptIn(ExperimentalCustomerSheetApi::class)
class SetupIntentClientSecretProvider: com.stripe.android.customersheet.SetupIntentClientSecretProvider,
    KoinComponent {

    //Inject
    private val shotlCalls: ShotlCalls by inject()

    override suspend fun provideSetupIntentClientSecret(customerId: String): CustomerAdapter.Result<String> {
        // Starts as a failure, so any outcome that no handler overwrites still returns a failure,
        // such as an error result whose error is null.
        var toReturn = CustomerAdapter.Result.failure<String>(Throwable("Error"), "Error Getting Setup Intent Secret")
        shotlCalls.getClientSecretStripe()
            .onOk {
                // The secret string is wrapped exactly as the backend returns it. The error and
                // no-internet branches build the same failure as the default.
                toReturn =  CustomerAdapter.Result.success(it)
            }.onErr {
                if (it.error != null) {
                    toReturn =  CustomerAdapter.Result.failure<String>(Throwable("Error"), "Error Getting Setup Intent Secret")
                }
            }.onNoInternet {
                toReturn = CustomerAdapter.Result.failure<String>(Throwable("Error"), "Error Getting Setup Intent Secret")
            }
        return toReturn
    }

}
