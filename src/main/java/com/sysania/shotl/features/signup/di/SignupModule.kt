/*
 * Defines the Koin wiring for the signup feature. SignupViewModel is built per request from
 * runtime parameters plus container dependencies. The use cases are factories over either
 * CloudUserDataSourceV2 or SignupDataSource. A single SignupDataSourceImpl means params added
 * through one use case are read back through the other.
 */
package com.sysania.shotl.features.signup.di

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.shotl.features.signup.data.SignupDataSource
import com.sysania.shotl.features.signup.data.SignupDataSourceImpl
import com.sysania.shotl.features.signup.domain.AddParamToSignupUseCase
import com.sysania.shotl.features.signup.domain.GetSignupParamsUseCase
import com.sysania.shotl.features.signup.domain.NavFromSignup
import com.sysania.shotl.features.signup.domain.SignupUseCase
import com.sysania.shotl.features.signup.domain.StartSignupFlowUseCase
import com.sysania.shotl.features.signup.domain.ValidateSignupStepUseCase
import com.sysania.shotl.features.signup.ui.SignupViewModel
import com.sysania.utils.FallbackCounter
import org.koin.dsl.module

val signupModule = module {
    // Parameters are matched by position. Callers must pass phone, country, hash and from in this
    // order.
    factory { (phone: String, country: String, hash: String?, from: NavFromSignup) ->
        SignupViewModel(
            navigator = get(),
            phoneNumber = phone,
            hashSmsCode = hash,
            countryCode = country,
            startSignupFlowUseCase = get<StartSignupFlowUseCase>(),
            validateSignupStepUseCase = get<ValidateSignupStepUseCase>(),
            signupUseCase = get<SignupUseCase>(),
            addParamToSignupUseCase = get(),
            getSignupParamsUseCase = get(),
            localUserDataSourceV2 = get(),
            smsCounterFallBack = get(),
            navFromSignup = from,
        )
    }

    factory { StartSignupFlowUseCase(get<CloudUserDataSourceV2>()) }
    factory { ValidateSignupStepUseCase(get<CloudUserDataSourceV2>()) }
    factory { SignupUseCase(get<CloudUserDataSourceV2>()) }
    // This and GetSignupParamsUseCase are created fresh on each request, but both receive the one
    // SignupDataSource instance declared below.
    factory { AddParamToSignupUseCase(get<SignupDataSource>()) }
    factory { GetSignupParamsUseCase(get<SignupDataSource>()) }
    // Being a factory, each injection gets a new FallbackCounter, so a ViewModel does not share
    // its count with others.
    factory { FallbackCounter() }
    // A single keeps one instance for the life of the Koin context, so collected fields outlive
    // any one ViewModel until getParams clears them.
    single<SignupDataSource> { SignupDataSourceImpl() }
}
