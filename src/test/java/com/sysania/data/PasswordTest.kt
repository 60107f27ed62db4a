/*
 * Exercises the three-step SMS reset and the password change from the profile, each one proven by
 * signing in with the new password.
 */
package com.sysania.data

import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordAuthorizeUseCase
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordCheckUseCase
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordConfirmUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.usecases.user_profile.password.ChangePasswordParams
import com.sysania.usecases.user_profile.password.ChangePasswordUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A forgotten password reset by SMS, and a password changed from the profile.
 */
class PasswordTest : StubBackendTest() {

    /**
     * True only when the login use case returns Ok; any Err or NoInternet counts as a failed
     * sign-in.
     */
    private suspend fun signsInWith(pass: String) = LoginUseCase(get(), get(), get())(LoginParams(phone, pass)) is MyResultV2.Ok

    @Test
    fun reset_authorizeCheckConfirm_setsTheNewPassword() = runBlocking {
        // Authorize returns the token that ties the steps together; check must pass with the SMS
        // code for the phone before confirm sets the password.
        val token = (ResetPassordAuthorizeUseCase(get())(ResetPasswordAuthorizeParams(phone, "en", null)) as MyResultV2.Ok).value
        assertTrue(ResetPassordCheckUseCase(get())(ResetPasswordCheckParams(token, smsCode(phone))) is MyResultV2.Ok)
        assertTrue(ResetPassordConfirmUseCase(get())(ResetPasswordConfirmParams(token, "fresh5678")) is MyResultV2.Ok)
        assertTrue(signsInWith("fresh5678"))
    }

    @Test
    fun change_needsTheOldPassword() = runBlocking {
        signIn()
        val change = ChangePasswordUseCase(get())
        // A wrong current password must be refused with PASSWORD_INVALID, and the next call still
        // changes the password using the right one.
        val refused = change(ChangePasswordParams("not-it", "fresh5678"))
        assertEquals("PASSWORD_INVALID", (refused as MyResultV2.Err).error.error?.message)
        assertTrue(change(ChangePasswordParams(password, "fresh5678")) is MyResultV2.Ok)
        // The accepted change is the one that counts: the new password now signs in.
        assertTrue(signsInWith("fresh5678"))
    }
}
