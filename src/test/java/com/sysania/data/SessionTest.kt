/*
 * Checks the session lifecycle. Calls fail before sign-in and work after it. LoginUseCase given
 * null falls back to stored credentials. Terms not yet accepted keep being asked for until the
 * user postpones them for today.
 */
package com.sysania.data

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.domain.entities.User
import com.sysania.shotl.features.favorites.data.FavoritesDataSourceImpl
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.usecases.termsandconditions.CheckNewTermsAndConditionsUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Signing in, the session every later call carries, the silent sign-in with stored credentials,
 * and the terms the sign-in says are still to accept.
 */
class SessionTest : StubBackendTest() {

    @Test
    fun storedSession_opensTheUsersCalls() = runBlocking {
        val favorites = FavoritesDataSourceImpl(get())
        // Before any sign-in the favourites call is refused with AUTHENTICATION_ERROR; the same
        // instance works once signIn has run.
        assertEquals("AUTHENTICATION_ERROR", (favorites.getFavorites() as MyResultV2.Err).error.error?.message)
        signIn()
        assertEquals("Home", (favorites.getFavorites() as MyResultV2.Ok).value.single().name)
    }

    @Test
    fun silentSignIn_usesTheCredentialsStoredObscured() = runBlocking {
        val local = get<LocalUserDataSourceV2>()
        local.storeUser(phone, password, User())
        // Passing null instead of LoginParams makes the use case sign in with the phone and
        // password stored on the line above.
        assertTrue(LoginUseCase(get(), local, get())(null) is MyResultV2.Ok)
    }

    @Test
    fun silentSignIn_withoutStoredCredentials_isNotFound() = runBlocking {
        val result = LoginUseCase(get(), get(), get())(null)
        // With nothing stored, the silent path returns an Err whose errorType is NotFound.
        assertEquals(ApiErrorTypes.NotFound, (result as MyResultV2.Err).error.errorType)
    }

    @Test
    fun termsNotAccepted_askedUntilPostponedToday() = runBlocking {
        signIn()
        get<CloudUserDataSourceV2>().saveTerms(BodySaveTerms(accepted = false))
        // The second sign-in comes after acceptance was set to false, so the terms check below
        // sees terms still to accept.
        signIn()
        val local = get<LocalUserDataSourceV2>()
        val newTerms = CheckNewTermsAndConditionsUseCase(local)
        assertTrue(newTerms(Unit))
        // Writing today's date as yyyyMMdd with Locale.US keeps ASCII digits whatever the default
        // locale; once that date is stored, the check answers false.
        local.storeDayClickedLaterButton(SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()))
        assertFalse(newTerms(Unit))
    }
}
