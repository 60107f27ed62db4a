/*
 * Registers a Koin module that builds SubscriptionPassFareTypeViewModel from the
 * UpdateProfileUseCase and the local user data source, both resolved by Koin.
 */
package com.sysania.shotl.features.subscription_code_fare_type.di

import com.sysania.shotl.features.subscription_code_fare_type.ui.SubscriptionPassFareTypeViewModel
import com.sysania.usecases.user_profile.UpdateProfileUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subscriptionFareTypeModule = module {
    viewModel { SubscriptionPassFareTypeViewModel(get<UpdateProfileUseCase>(), get()) }
}
