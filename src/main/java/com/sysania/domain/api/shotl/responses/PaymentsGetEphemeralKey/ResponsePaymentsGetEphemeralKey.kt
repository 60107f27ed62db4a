package com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey

import com.google.gson.JsonObject

/**
 * key is Stripe's ephemeral key JSON, handed to the Stripe SDK as it is.
 */
data class ResponsePaymentsGetEphemeralKey(
    val key: JsonObject? = null
)
