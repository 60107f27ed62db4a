/*
 * Runs a suspending Retrofit call and wraps its outcome in MyResultV2: a successful response goes
 * through the caller's mapper, an error body becomes an ApiError through parseApiResponse, and any
 * thrown exception becomes NoInternet.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.utils.common.MyResultV2
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Handle API request
 * @param block API call
 * @param mapper Mapper callback */
internal suspend inline fun <T, R> handleApi(
    crossinline mapper: (Response<T>) -> R,
    block: suspend () -> Response<T>,
): MyResultV2<R, ApiError> {
    return try {
    val response = block()
    if (response.isSuccessful) {
        MyResultV2.Ok(mapper(response))
    } else {
        // Handle 404 errors
        if (response.code() == 404) return MyResultV2.Err(ApiError(errorType = ApiErrorTypes.NotFound))
        // Parse API error
        val error = response.errorBody().parseApiResponse()
        if (error.error?.code == "PAG0001") {
            // Version update required
            GlobalErrorManager.postGlobalError(GlobalErrorManager.GlobalError.VersionUpdateError)
            // The returned copy has its error field set to null after the global error is posted.
            return MyResultV2.Err(error.copy(error = null))
        }
        MyResultV2.Err(error)
    }
} catch (e: Exception) {
    // Any exception, including one from mapper or from reading the error body, is reported as
    // NoInternet.
    MyResultV2.NoInternet
}
}

internal fun ResponseBody?.parseApiResponse(): ApiError {
    // Reading the body may throw; that is left to the caller
    val error = this?.string()
    // A null body or empty text gives UnknownError without parsing.
    return if (error.isNullOrEmpty()) ApiError(errorType = ApiErrorTypes.UnknownError)
    else try {
        JsonParser.parseString(error).let {
            Gson().fromJson(it, ApiError::class.java)!!
        }
    } catch (e: Exception) {
        // Malformed JSON or a null Gson result, which the !! turns into an exception, also falls
        // back to UnknownError.
        ApiError(errorType = ApiErrorTypes.UnknownError)
    }
}
