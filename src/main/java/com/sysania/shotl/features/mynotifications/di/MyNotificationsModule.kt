/*
 * Registers the notifications feature with Koin. The data source is bound to its ShotlCalls-backed
 * implementation, the use cases are built on top of it, and the two view models receive those use
 * cases. Every entry is a factory, so each lookup creates a new instance and none is shared
 * between screens.
 */
package com.sysania.shotl.features.mynotifications.di

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSource
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSourceImpl
import com.sysania.shotl.features.mynotifications.domain.GetNotificationsSettingsUseCase
import com.sysania.shotl.features.mynotifications.domain.MarkNotificationReadUseCase
import com.sysania.shotl.features.mynotifications.domain.MyNotificationsUseCase
import com.sysania.shotl.features.mynotifications.domain.UpdateNotificationsSettingsUsecase
import com.sysania.shotl.features.mynotifications.ui.MyNotificationsViewModel
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsSettingsViewModel
import org.koin.dsl.module

val myNotificationsModule = module {
    factory { MyNotificationsUseCase(get()) }
    // Binding under the interface type lets other definitions resolve MyNotificationsDataSource by
    // that type. ShotlCalls is not declared in this module, so another loaded module must supply
    // it, or creating this fails.
    factory<MyNotificationsDataSource> { MyNotificationsDataSourceImpl(get<ShotlCalls>()) }
    factory { MarkNotificationReadUseCase(get()) }
    // The notifications query parameter is passed in by the caller when the view model is created
    factory { (params: NotificationsDataParam) ->
        MyNotificationsViewModel(
            get<MyNotificationsUseCase>(), params, get<MarkNotificationReadUseCase>()
        )
    }
    factory { GetNotificationsSettingsUseCase(get()) }
    factory { UpdateNotificationsSettingsUsecase(get()) }

    // Both arguments are resolved by parameter type when the view model is created; unlike
    // MyNotificationsViewModel, it takes no parameters from the caller.
    factory { ManageNotificationsSettingsViewModel(get(), get()) }
}
