/*
 * Holds the Stripe key and account id that the setters last stored, for the suspend getters to
 * read.
 */
package com.sysania.shotl.features.payments.domain

/**
 * The Stripe publishable key and connected account of the app, from its settings.
 */
class StripeDataProvider {
    /**
     * Both values stay as first set until their setter runs. The getters do not wait for the
     * setters.
     */
    private var stripeApiKey: String = ""
    private var stripeAccountId: String = ""

    suspend fun getStripeApiKey(): String = stripeApiKey

    /**
     * Null when the app has no connected account.
     */
    suspend fun getStripeAccountId(): String? = stripeAccountId.ifBlank { null }

    fun setStripeApiKey(key: String) {
        stripeApiKey = key
    }

    fun setStripeAccountId(accountId: String) {
        stripeAccountId = accountId
    }
}
