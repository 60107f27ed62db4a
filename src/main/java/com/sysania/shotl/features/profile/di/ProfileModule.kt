/*
 * Registers Koin definitions for the profile screen: a ProfileViewModel built from four
 * cloud-backed user-profile use cases, the local user data source, the login use case and two
 * values the caller supplies. LocalUserDataSourceV2, LoginUseCase and CloudUserDataSourceV2 are
 * not defined here, so another loaded module must provide them or resolution fails when the
 * ViewModel is requested.
 */
package com.sysania.shotl.features.profile.di

import android.content.Intent
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.profile.ui.ProfileViewModel
import com.sysania.usecases.user_profile.DeleteAccountUseCase
import com.sysania.usecases.user_profile.LogoutUseCase
import com.sysania.usecases.user_profile.UpdateProfileUseCase
import com.sysania.usecases.user_profile.password.ChangePasswordUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileModule = module {

    // Runtime parameters are positional: callers must pass direction first, then intent.
    viewModel { (direction: Direction,intent: Intent) ->
        ProfileViewModel(get<UpdateProfileUseCase>(), get<LogoutUseCase>(), get<ChangePasswordUseCase>(),get<DeleteAccountUseCase>(),get<LocalUserDataSourceV2>(),get<LoginUseCase>(),direction,intent)
    }

    // factory builds a new use case on every get, so each ViewModel gets its own instance.
    factory {
        UpdateProfileUseCase(get<CloudUserDataSourceV2>())
    }
    factory {
       LogoutUseCase(get<CloudUserDataSourceV2>())
    }
    factory {
        ChangePasswordUseCase(get<CloudUserDataSourceV2>())
    }
    factory { DeleteAccountUseCase(get<CloudUserDataSourceV2>()) }
}
