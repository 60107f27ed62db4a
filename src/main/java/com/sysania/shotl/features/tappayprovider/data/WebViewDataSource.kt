/*
 * The client from initWebView is what feeds urls, so both must come from one instance.
 */
package com.sysania.shotl.features.tappayprovider.data

import android.webkit.WebViewClient
import kotlinx.coroutines.flow.Flow

interface WebViewDataSource {
    /**
     * Every URL the web view is about to open.
     */
    val urls: Flow<String>

    fun initWebView(): WebViewClient
}
