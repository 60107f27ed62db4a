/*
 * Carries the validation_token that the check and confirm bodies send back.
 */
package com.sysania.domain.api.shotl.responses.ResetPasswordAuthorize

data class ResponseResetPasswordAuthorize(
    val validation_token: String? = null
)
