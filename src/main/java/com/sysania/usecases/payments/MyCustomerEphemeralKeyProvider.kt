/*
 * Supplies the Stripe customer sheet with an ephemeral key by asking the user repository for one
 * and turning its JSON into a CustomerEphemeralKey. provideCustomerEphemeralKey picks a handler
 * from the repository result. onGetEphemeralKeySuccess reads the secret and the customer id from
 * the key object. Every other path ends in a failure result.
 */
package com.sysania.usecases.payments

import com.sysania.data.repository.IUserRepository
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.utils.common.MyResultV2
import com.stripe.android.customersheet.CustomerAdapter
import com.stripe.android.customersheet.CustomerEphemeralKey
import com.stripe.android.customersheet.CustomerEphemeralKeyProvider
import com.stripe.android.customersheet.ExperimentalCustomerSheetApi

@OptIn(ExperimentalCustomerSheetApi::class)
class MyCustomerEphemeralKeyProvider (
    private val iUserRepository: IUserRepository
) : CustomerEphemeralKeyProvider {

    private fun onGetEphemeralKeySuccess(responsePaymentsGetEphemeralKey: ResponsePaymentsGetEphemeralKey): CustomerAdapter.Result<CustomerEphemeralKey> {
        responsePaymentsGetEphemeralKey.key?.let {
            // The key object is read as holding a secret string and an associated_objects array
            // whose first entry carries type and id fields.
            val secret = it.get("secret").asString
            // The customer id is taken from the first associated object, only if it is a customer
            val customerId = it.get("associated_objects").asJsonArray.get(0).takeIf { element ->
                element.asJsonObject.get("type").asString == "customer"
            }?.asJsonObject?.get("id")?.asString ?: return CustomerAdapter.Result.failure(Throwable("Error"), "Error Getting Customer Id")

            // CustomerEphemeralKey.create takes the customer id first and the secret second.
            return CustomerAdapter.Result.success(
                CustomerEphemeralKey.create(customerId, secret)
            )
        } ?: return CustomerAdapter.Result.failure(Throwable("Error"), "Error Getting Ephemeral Key")
    }

    private fun onGetEphemeralKeyError(): CustomerAdapter.Result<CustomerEphemeralKey> {
        return CustomerAdapter.Result.failure(Throwable("Error"), "Error Getting Ephemeral Key")
    }

    override suspend fun provideCustomerEphemeralKey(): CustomerAdapter.Result<CustomerEphemeralKey> {
        // This default is returned when an Err result carries a null error, so a success comes
        // only from a parsed key.
        var result: CustomerAdapter.Result<CustomerEphemeralKey> =
            CustomerAdapter.Result.failure(Throwable("Error"), "Error Getting Ephemeral Key")
        val ephemeralKeyResponse = iUserRepository.getEphemeralKey()
        when (ephemeralKeyResponse) {
            is MyResultV2.Ok -> {
                result = onGetEphemeralKeySuccess(ephemeralKeyResponse.value)
            }
            is MyResultV2.Err -> {
                // Both a non-null error and NoInternet end in the same failure message.
                if (ephemeralKeyResponse.error.error != null) {
                    result = onGetEphemeralKeyError()
                }
            }
            is MyResultV2.NoInternet -> {
                result = onGetEphemeralKeyError()
            }
        }
        return result
    }
}
