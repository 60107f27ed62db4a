package com.sysania.shotl.features.payments.domain

import com.sysania.data.injection.DependencyProviderData
import com.sysania.usecases.payments.MyCustomerEphemeralKeyProvider
import com.stripe.android.customersheet.CustomerEphemeralKeyProvider
import com.stripe.android.customersheet.ExperimentalCustomerSheetApi

/**
 * The customer-sheet ephemeral key provider, over the user repository.
 */
@OptIn(ExperimentalCustomerSheetApi::class)
class MyEphemeralKeyProviderV2 :
    CustomerEphemeralKeyProvider by MyCustomerEphemeralKeyProvider(DependencyProviderData.provideUserRepository())
