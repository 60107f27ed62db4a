/*
 * Updates the signed-in user's profile, then signs in again to read it back.
 */
package com.sysania.data

import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.usecases.user_profile.UpdateProfileParams
import com.sysania.usecases.user_profile.UpdateProfileUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The profile the user edits comes back on the next sign-in.
 */
class ProfileTest : StubBackendTest() {

    @Test
    fun update_isWhatTheNextSignInGives() = runBlocking {
        signIn()
        val params = UpdateProfileParams("Ana Rider", "ana.rider@example.org", true, "TC-42")
        // The params are name, email, wheelchair flag and transport card code, in the same order
        // as the profile fields the assert compares.
        assertTrue(UpdateProfileUseCase(get())(params) is MyResultV2.Ok)
        val profile = (LoginUseCase(get(), get(), get())(LoginParams(phone, password)) as MyResultV2.Ok).value.profile!!
        // Comparing one list of four values shows every field of both sides in a single failure
        // message.
        assertEquals(listOf("Ana Rider", "ana.rider@example.org", true, "TC-42"),
            listOf(profile.fullName, profile.email, profile.wheelchair, profile.transportCardCode))
    }
}
