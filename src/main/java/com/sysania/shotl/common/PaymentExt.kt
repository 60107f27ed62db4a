package com.sysania.shotl.common

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sysania.data.injection.DependencyProviderData
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.usecases.payments.MyCustomerEphemeralKeyProvider
import com.sysania.usecases.payments.SetupIntentClientSecretProvider
import com.sysania.utils.FlavorManagement
import com.stripe.android.PaymentConfiguration
import com.stripe.android.customersheet.CustomerAdapter
import com.stripe.android.customersheet.CustomerSheet
import com.stripe.android.customersheet.CustomerSheetResult
import com.stripe.android.customersheet.ExperimentalCustomerSheetApi
import com.stripe.android.customersheet.PaymentOptionSelection
import com.stripe.android.paymentsheet.PaymentSheet

//TODO Analizar quizás haya mejor forma de hacer
@OptIn(ExperimentalCustomerSheetApi::class)
suspend fun AppCompatActivity.openPaymentMethods(
    stripeDataProvider: StripeDataProvider,
    onPaymentSelected: (stripeCardId: String?) -> Unit = {},
    onError: () -> Unit = {},
) {
    // Setup Stripe
    try {
        PaymentConfiguration.init(
            this,
            stripeDataProvider.getStripeApiKey(),
            stripeDataProvider.getStripeAccountId()
        )

        // Create the adapter
        val adapter = CustomerAdapter.create(
            this,
            MyCustomerEphemeralKeyProvider(
                DependencyProviderData.provideUserRepository()
            ),
            SetupIntentClientSecretProvider()
        )

        // Customize how it looks
        val configuration = CustomerSheet.Configuration.builder(
            FlavorManagement.instance.config.app.name
        ).billingDetailsCollectionConfiguration(
            PaymentSheet.BillingDetailsCollectionConfiguration(
                address = PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode.Never
            )
        ).build()

        // Clears any remembered choice so the sheet opens with no payment method preselected.
        adapter.setSelectedPaymentOption(null)

    // Now create a sheet; the configuration is applied when it is created, so the app name is shown
        // and no billing address is asked for.
        val sheet = CustomerSheet.create(
            this,
            configuration,
            adapter
        ) { result ->
            when(result) {
                is CustomerSheetResult.Selected -> {
                    // Hands back the id of the chosen payment method; with no method chosen nothing
                    // is handed back, as when the sheet is canceled.
                    (result.selection as? PaymentOptionSelection.PaymentMethod)?.let { onPaymentSelected(it.paymentMethod.id) }
                }
                is CustomerSheetResult.Canceled -> { }
                is CustomerSheetResult.Failed -> {
                    // Only a failure shows a message and calls onError. Canceled calls neither
                    // callback.
                    Toast.makeText(this, "Error Selecting Payment", Toast.LENGTH_SHORT).show()
                    onError()
                }
            }
        }

        // The chosen result arrives later through the callback above, not when present returns.
        sheet.present()
    } catch (e: LinkageError) {
        // Parts of Stripe's SDK (the customer sheet's Compose UI) can't load here: the selection
        // fails, as a failed sheet result does
        Toast.makeText(this, "Error Selecting Payment", Toast.LENGTH_SHORT).show()
        onError()
    }
}
