/*
 * Koin module that wires the forgot-password flow. It registers three reset-password use cases as
 * factories, and each one is built on the CloudUserDataSourceV2 that Koin resolves. It also
 * registers two ViewModels that take runtime parameters from the caller, with their use cases and
 * helpers resolved from the container.
 */
package com.sysania.shotl.features.forgotpassword.di

import android.content.Intent
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordAuthorizeUseCase
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordCheckUseCase
import com.sysania.shotl.features.forgotpassword.domain.ResetPassordConfirmUseCase
import com.sysania.shotl.features.forgotpassword.ui.ForgotPasswordViewModel
import com.sysania.shotl.features.forgotpassword.ui.ResetPasswordViewModel
import com.sysania.utils.FallbackCounter
import com.sysania.utils.InfoV2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val forgotPasswordModule: Module = module {

    // Parameters are matched by position, so callers must pass the phone number, the Intent and the
    // SMS hash in this order.
    viewModel { (phoneNumber: String, resetPasswordActivityIntent: Intent, hashSmsCode: String?) ->
        ForgotPasswordViewModel(phoneNumber, get<ResetPassordAuthorizeUseCase>(), get<ResetPassordCheckUseCase>(), get<InfoV2>(), hashSmsCode, get<FallbackCounter>(), resetPasswordActivityIntent)
    }

    // resetCode and direction come from the caller, in that order, and the confirm use case is
    // resolved from the factory below.
    viewModel { (resetCode: String,  direction: Direction) ->
        ResetPasswordViewModel(resetCode, get<ResetPassordConfirmUseCase>(), direction)
    }

    // A factory builds a new instance every time it is resolved, so each ViewModel gets its own
    // use case objects.
    factory {
        ResetPassordAuthorizeUseCase(get<CloudUserDataSourceV2>())
    }

    factory {
        ResetPassordCheckUseCase(get<CloudUserDataSourceV2>())
    }

    factory {
        ResetPassordConfirmUseCase(get<CloudUserDataSourceV2>())
    }
}
