/*
 * Registers the TAP payment provider's dependencies with Koin as factories, so each lookup builds
 * a new instance. The use case gets its data source and parser from this same module.
 */
package com.sysania.shotl.features.tappayprovider.di

import com.sysania.shotl.features.tappayprovider.data.WebViewDataSource
import com.sysania.shotl.features.tappayprovider.data.WebViewDataSourceImpl
import com.sysania.shotl.features.tappayprovider.domain.GetTapProviderStateUseCase
import com.sysania.shotl.features.tappayprovider.domain.ParseTapUrlStatesUseCase
import org.koin.dsl.module

val tapPaymentProviderModule = module {
    factory { ParseTapUrlStatesUseCase() }
    factory { GetTapProviderStateUseCase(get<WebViewDataSource>(),get<ParseTapUrlStatesUseCase>()) }
    factory<WebViewDataSource> { WebViewDataSourceImpl() }
}
