package com.sysania.domain.api.shotl.responses.PaymentsSetupIntent

/**
 * id is the SetupIntent's client secret.
 */
data class ResponsePaymentsSetupIntent(
    val id: String? = null
)
