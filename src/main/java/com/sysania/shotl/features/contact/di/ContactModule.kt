/*
 * Registers with Koin a factory for the contact-info use case built on the areas data source, plus
 * the contact-info view model, which takes that use case and an InfoV2 instance.
 */
package com.sysania.shotl.features.contact.di

import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.contact.domain.GetContactInfoAreasUsecase
import com.sysania.shotl.features.contact.ui.ContactInfoViewModel
import com.sysania.utils.InfoV2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contactModule = module{

    factory { GetContactInfoAreasUsecase(get<AreasDataSource>()) }
    viewModel { ContactInfoViewModel(get<GetContactInfoAreasUsecase>(), get<InfoV2>()) }
}
