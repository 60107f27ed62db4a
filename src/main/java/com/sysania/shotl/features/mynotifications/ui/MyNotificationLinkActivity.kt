/*
 * Shows a notification link full-screen in a WebView under a toolbar whose navigation button
 * closes the screen. onCreate inflates the layout, shows a progress bar, and reads the URL from
 * the launching intent before it configures and loads the WebView, because loadUrl needs the
 * lateinit url to be set. The progress bar is hidden when a page finishes loading, while load
 * errors are only logged. Other screens start it through getCallingIntent, which stores the URL
 * under the private extra key.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show

class MyNotificationLinkActivity : BaseActivityV2() {
    private lateinit var binding: ActivityWebviewBinding
    private val TAG = "MyNotificationLinkActivity"
    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setToolbar()
        showProgressBar()
        getInfoIntent()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun getInfoIntent() {
        // The extra must be present, because a missing value makes the cast to String fail and
        // onCreate throws.
        url = intent.getStringExtra(URL) as String
    }

    private fun setWebView() {
        binding.webview.settings.run {
            javaScriptEnabled = true
            // textZoom is a percentage, so page text renders at half its default size.
            textZoom = 50
            blockNetworkImage = false
            loadsImagesAutomatically = true
        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                hideProgressBar()
                super.onPageFinished(view, url)
            }

            // Does not hide the progress bar, which disappears only when onPageFinished runs.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Log.d(TAG, "[URL][ERROR]")
            }
        }
        binding.webview.loadUrl(url)
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        private const val URL = "URL"
        fun getCallingIntent(context: Context, url: String): Intent {
            return Intent(context, MyNotificationLinkActivity::class.java).apply {
                putExtra(URL, url)
            }
        }
    }
}
