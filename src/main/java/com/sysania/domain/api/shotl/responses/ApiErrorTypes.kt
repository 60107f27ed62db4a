/*
 * Error kinds stored in ApiError.errorType; there are only NotFound and UnknownError.
 */
package com.sysania.domain.api.shotl.responses

enum class ApiErrorTypes {
    NotFound,
    UnknownError
}
