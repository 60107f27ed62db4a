/*
 * Registers the Koin bindings for the launch screen. The view model gets its three use cases from
 * the container, while its two navigation directions and two intents are supplied by the caller
 * when it is resolved. The passenger-existence use case is built from the cloud user data source.
 */
package com.sysania.shotl.features.launch.di

import android.content.Intent
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.shotl.common.domain.IsCaptchaEnabledUseCase
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.launch.domain.CheckPassengerExistUseCase
import com.sysania.shotl.features.launch.ui.LaunchViewModel
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val launchModule = module {

    // Parameters are destructured by position, so the caller must pass them in this order: error
    // direction, login intent, signup intent, legal documents direction. The last one is passed to
    // the constructor positionally, which compiles only because it follows the named arguments in
    // declaration order.
    viewModel { (errorActivityDirection: Direction,
                    loginActivityIntent: Intent,
                    signupActivityIntent: Intent,
                    legalDocumentsActivityDirection: Direction) ->
        LaunchViewModel(
            checkPassengerExistUseCase = get<CheckPassengerExistUseCase>(),
            reloadEnvironmentsUrlUseCase = get<ReloadEnvironmentsUrlUseCase>(),
            isCaptchaEnabledUseCase = get<IsCaptchaEnabledUseCase>(),
            errorActivityDirection = errorActivityDirection,
            loginActivityIntent = loginActivityIntent,
            signupActivityIntent = signupActivityIntent,
            legalDocumentsActivityDirection
        )
    }

    // A factory binding, so each request builds a new use case instance.
    factory {
        CheckPassengerExistUseCase(
            get<CloudUserDataSourceV2>()
        )
    }
}
