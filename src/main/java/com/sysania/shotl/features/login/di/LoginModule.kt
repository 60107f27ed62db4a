/*
 * Registers the login feature's dependencies with Koin. The view model is built per request: the
 * caller supplies the phone number and navigation target, and the container resolves every other
 * argument. Use cases are factories, so each lookup builds a new instance. The cloud user data
 * source is a single instance shared by everything that asks for it.
 */
package com.sysania.shotl.features.login.di

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2Impl
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.common.domain.IsCaptchaEnabledUseCase
import com.sysania.shotl.common.domain.VersionControlUseCase
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.NavFromLogin
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.shotl.features.login.domain.ValidateLoginCredentialsUseCase
import com.sysania.shotl.features.login.ui.LoginViewModel
import com.sysania.utils.InfoV2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val loginModule: Module = module {
    // The view model receives its first two arguments as injection parameters.
    viewModel { (phoneNumber: String, navFromLogin: NavFromLogin) ->
        LoginViewModel(
            phoneNumber,
            get<LoginUseCase>(),
            get<IsCaptchaEnabledUseCase>(),
            get<StoreUserSessionUseCase>(),
            get<LocalUserDataSourceV2>(),
            get<VersionControlUseCase>(),
            get<InfoV2>(),
            navFromLogin
        )
    }

    // LoginUseCase is rebuilt on each lookup, but it receives the one shared cloud data source
    // registered below.
    factory {
        LoginUseCase(
            get<CloudUserDataSourceV2>(),
            get<LocalUserDataSourceV2>(),
            get<InfoV2>()
        )
    }

    factory {
        ValidateLoginCredentialsUseCase()
    }

    factory {
        StoreUserSessionUseCase(get<LocalUserDataSourceV2>())
    }

    single<CloudUserDataSourceV2> {
        CloudUserDataSourceV2Impl(get())
    }
}
