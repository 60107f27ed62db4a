/*
 * Maps each reported URL through the parser, after first emitting LoadUrl for the given URL, which
 * onStart sends when collection begins and before any navigation is reported.
 */
package com.sysania.shotl.features.tappayprovider.domain

import com.sysania.shotl.features.tappayprovider.data.WebViewDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Starts with the payment page, then follows every page the web view opens.
 */
class GetTapProviderStateUseCase(
    val dataSource: WebViewDataSource,
    private val parseTapUrlStatesUseCase: ParseTapUrlStatesUseCase
) {
    operator fun invoke(url: String): Flow<ScreenTapState> =
        dataSource.urls.map { parseTapUrlStatesUseCase(it) }.onStart { emit(ScreenTapState.LoadUrl(url)) }
}
