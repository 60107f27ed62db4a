package com.sysania.domain.api.shotl.responses

/**
 * Error envelope of the server, { "error": { code, message, tag, params } }; errorType is set by
 * the app itself for answers without a body.
 */
data class ApiError(
    val error: ShotlNewAPIError? = null,
    val errorType: ApiErrorTypes? = null
)
