/*
 * Shows the imprint legal document in a full-screen WebView under a toolbar whose up arrow closes
 * the screen. It follows the same steps as the other legal WebView screens: inflate the shared
 * layout, set up the toolbar, show the progress bar, configure the WebView and start loading, then
 * attach the close listener. The progress bar disappears when the WebViewClient reports the page
 * finished, and errors are only logged. The URL is built by urlLegalDoc from the "imprint" key and
 * the current location in Singleton.
 */
package com.sysania.shotl.features.legal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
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

class ImprintActivity : BaseActivityV2(), DirectionsActivity {

    private val TAG = "ImprintActivity"

    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        // view is read after it is set to binding.root; keep this order so the inflated root is
        // shown.
        setContentView(view)
        setToolbar()
        showProgressBar()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the action bar from showing any label next to the up arrow.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        val webSettings: WebSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        // Text is drawn at half its default size, so long imprint text fits more on screen; zoom
        // controls let the user scale it back up.
        webSettings.setTextZoom(50)
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        // Images from the network are neither blocked nor deferred, so the page loads them
        // together with its text.
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        binding.webview.webViewClient = object : WebViewClient() {
            // Called on the UI thread when loading ends, which is where the spinner started in
            // onCreate is hidden.
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                hideProgressBar()
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Logged only: no retry, no error view, and the progress bar is not touched here.
                Log.d(TAG, "[URL][ERROR]")
            }
        }

        // Location is taken at creation time; changing it afterwards does not reload the imprint.
        val myUrl = urlLegalDoc("imprint", Singleton.instance.currentLocation)
        Log.d(TAG, "okhttp: $myUrl")
        binding.webview.loadUrl( myUrl )
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
