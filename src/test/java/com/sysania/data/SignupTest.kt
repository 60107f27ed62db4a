/*
 * Walks the sign-up flow step by step through ValidateSignupStepUseCase, keeping each accepted
 * step in SignupDataSourceImpl. It then creates the account from the gathered params and signs in
 * with it. A second test checks the message given for a wrong SMS code.
 */
package com.sysania.data

import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.signup.data.SignupDataSourceImpl
import com.sysania.shotl.features.signup.domain.AddParamToSignupUseCase
import com.sysania.shotl.features.signup.domain.GetSignupParamsUseCase
import com.sysania.shotl.features.signup.domain.SignupUseCase
import com.sysania.shotl.features.signup.domain.StartSignupFlowUseCase
import com.sysania.shotl.features.signup.domain.ValidateSignupStepUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The sign-up chain: a validation is opened, the phone is checked by SMS, the details are
 * validated and gathered, and the account is created.
 */
class SignupTest : StubBackendTest() {
    /**
     * This number differs from phone, so the flow creates a new account.
     */
    private val newPhone = "+34600000077"

    @Test
    fun validatedSteps_createAnAccountThatSignsIn() = runBlocking {
        val validate = ValidateSignupStepUseCase(get())
        val dataSource = SignupDataSourceImpl()
        val token = (StartSignupFlowUseCase(get())(Unit) as MyResultV2.Ok).value
        // The null middle step is built inside the loop, so smsCode(newPhone) is read only after
        // the phone step has been validated.
        val steps = listOf(
            SignupStepParams(tokenId = token, phoneNumber = newPhone, countryCode = "ES", smsCode = "hash"),
            null,
            SignupStepParams(tokenId = token, username = "Bo Rider", password = "secret123", email = "bo@example.org")
        )
        steps.forEach { step ->
            val params = step ?: SignupStepParams(tokenId = token, smsCode = smsCode(newPhone))
            assertTrue(validate(params) is MyResultV2.Ok)
            // Each accepted step is added to the data source, whose gathered params feed
            // SignupUseCase after the loop.
            AddParamToSignupUseCase(dataSource)(params)
        }
        assertTrue(SignupUseCase(get())(GetSignupParamsUseCase(dataSource)(Unit)) is MyResultV2.Ok)
        assertTrue(LoginUseCase(get(), get(), get())(LoginParams(newPhone, "secret123")) is MyResultV2.Ok)
    }

    @Test
    fun wrongSmsCode_isRefusedWithItsMessage() = runBlocking {
        val validate = ValidateSignupStepUseCase(get())
        val token = (StartSignupFlowUseCase(get())(Unit) as MyResultV2.Ok).value
        // The phone step's result is not checked here; only the code step that follows is
        // asserted.
        validate(SignupStepParams(tokenId = token, phoneNumber = newPhone, countryCode = "ES"))
        // Prefixing four zeros makes the code longer than the real one, so it can never match;
        // e.g. 123456 becomes 0000123456.
        val result = validate(SignupStepParams(tokenId = token, smsCode = "0000" + smsCode(newPhone)))
        assertEquals("The SMS code is not valid", (result as MyResultV2.Err).error.error?.message)
    }
}
