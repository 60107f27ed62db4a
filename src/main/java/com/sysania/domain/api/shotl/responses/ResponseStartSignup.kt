package com.sysania.domain.api.shotl.responses

/**
 * id is the token of the signup that has started.
 */
data class ResponseStartSignup(
    val id: String? = null
)
