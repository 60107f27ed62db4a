/*
 * Every client built here emits into one shared URL flow.
 */
package com.sysania.shotl.features.tappayprovider.data

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class WebViewDataSourceImpl : WebViewDataSource {
    /**
     * There is no replay, so URLs sent while nobody collects are lost; with eight already waiting,
     * tryEmit drops the next one instead of suspending.
     */
    private val _urls = MutableSharedFlow<String>(extraBufferCapacity = 8)
    override val urls: SharedFlow<String> = _urls

    override fun initWebView(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            _urls.tryEmit(request.url.toString())
            // false lets the web view load the page itself; the flow only observes.
            return false
        }
    }
}
