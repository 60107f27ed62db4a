/*
 * Registers in Koin how to build LoadingViewModel for the loading screen. Every constructor
 * dependency is resolved from the Koin graph except the navigation object, which the caller must
 * pass as an injection parameter.
 */
package com.sysania.shotl.features.loading.di

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import com.sysania.shotl.common.domain.VersionControlUseCase
import com.sysania.shotl.features.loading.domain.NavFromLoading
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.loading.ui.LoadingViewModel
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.utils.InfoV2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loadingModule = module {
    // The destructured nav is the first parameter from the injection site, usually given through
    // parametersOf. Resolving without it fails when the factory runs.
    viewModel { (nav: NavFromLoading) ->
        LoadingViewModel(
            storeUserSessionUseCase = get<StoreUserSessionUseCase>(),
            fetchAppSettingsUseCase = get<FetchAppSettingsUseCase>(),
            reloadEnvironmentsUrlUseCase = get<ReloadEnvironmentsUrlUseCase>(),
            versionControlUseCase = get<VersionControlUseCase>(),
            info = get<InfoV2>(),
            loginUseCase = get<LoginUseCase>(),
            navFromLoading = nav,
            localUserDataSourceV2 = get<LocalUserDataSourceV2>(),
        )
    }
}
