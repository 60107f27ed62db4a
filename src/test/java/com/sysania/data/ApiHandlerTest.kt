/*
 * Checks how handleApi and the use cases built on it map backend answers: a missing passenger, an
 * error body's message, the upgrade status that raises a global error, and a dropped connection.
 */
package com.sysania.data

import com.sysania.data.datamanager.api.shotl.v3.GlobalErrorManager
import com.sysania.data.datamanager.api.shotl.v3.handleApi
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.shotl.features.launch.domain.CheckPassengerExistUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Response

/**
 * How every call's answer becomes a MyResultV2.
 */
class ApiHandlerTest : StubBackendTest() {

    @Test
    fun notFound_isAnErrOfTypeNotFound() = runBlocking {
        // The stub backend has no passenger for this number, so the check must come back as an Err
        // whose errorType is NotFound.
        val result = CheckPassengerExistUseCase(get())("+34699999999")
        assertEquals(ApiErrorTypes.NotFound, ((result as MyResultV2.Err).error).errorType)
    }

    @Test
    fun errorBody_givesItsMessage() = runBlocking {
        val result = LoginUseCase(get(), get(), get())(LoginParams(phone, "wrong"))
        assertEquals("AUTHENTICATION_ERROR", (result as MyResultV2.Err).error.error?.message)
    }

    @Test
    fun upgradeCode_raisesTheMandatoryUpdateAndClearsTheError() = runBlocking {
        // Subscribing before the call matters: runBlocking runs on one thread, so yield lets the
        // async block start collecting before handleApi emits the error.
        val posted = async { GlobalErrorManager.errorSharedFlow.first() }
        kotlinx.coroutines.yield()
        val body = """{"error":{"code":"PAG0001","message":"Update the app","tag":"PAG0001","params":{}}}"""
        // A 426 answer carrying this code must leave the Err with a null error and post
        // VersionUpdateError to the shared flow instead.
        val result: MyResultV2<Unit, ApiError> = handleApi(mapper = {}) { Response.error<Unit>(426, body.toResponseBody()) }
        assertNull((result as MyResultV2.Err).error.error)
        assertSame(GlobalErrorManager.GlobalError.VersionUpdateError, posted.await())
    }

    @Test
    fun networkFailure_isNoInternet() = runBlocking {
        // Stopping the server makes the request fail at the connection, which must surface as the
        // NoInternet object rather than as an Err.
        server.stop()
        assertSame(MyResultV2.NoInternet, CheckPassengerExistUseCase(get())(phone))
    }
}
