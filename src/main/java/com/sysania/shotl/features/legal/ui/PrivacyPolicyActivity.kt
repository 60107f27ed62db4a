/*
 * Shows the privacy legal document in a WebView under a toolbar whose up arrow closes the screen.
 * onCreate inflates the layout, sets up the toolbar, shows a progress bar and then starts loading
 * a remote page; the WebView client's page-finished callback hides the progress bar again, so the
 * order in onCreate matters.
 */
package com.sysania.shotl.features.legal.ui

import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.urlLegalDoc
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show

class PrivacyPolicyActivity : BaseActivityV2(), DirectionsActivity {
    private val TAG = "PrivacyPolicyActivity"
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        // view receives binding.root first, so it is read for setContentView only after it
        // has been set.
        setContentView(view)
        setToolbar()
        // Shown before the load starts and hidden only from onPageFinished, so the bar stays up
        // for the whole page load.
        showProgressBar()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title leaves the toolbar without a caption, showing just the up arrow enabled
        // below.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun setWebView() {
        binding.webview.settings.javaScriptEnabled = true
        // Renders page text at 80 percent of its normal size.
        binding.webview.settings.textZoom = 80
        binding.webview.settings.setSupportZoom(true)
        // Enables pinch zoom, and with displayZoomControls also true, the on-screen zoom buttons.
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.displayZoomControls = true
        binding.webview.settings.blockNetworkImage = false
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Errors are only logged: no fallback page is loaded and the progress bar is not
                // hidden here.
                Log.d(TAG, "[URL][ERROR]")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                hideProgressBar()
                super.onPageFinished(view, url)
            }
        }
        // The address comes from urlLegalDoc with the extension "privacy" and the current location
        // held by Singleton.instance; the terms screen makes the same call with "terms".
        val url = urlLegalDoc(
            extension = "privacy",
            currentLocation = Singleton.instance.currentLocation
        )
        Log.d(TAG, "okhttp: $url")
        binding.webview.loadUrl(url)
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        // The up arrow enabled in setToolbar ends this activity.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}
