/*
 * Opens the URL passed in the intent in a WebView with JavaScript on, and shows the progress bar
 * until a page finishes loading.
 */
package com.sysania.shotl.features.contact.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * Shows the information page of the selected area.
 */
class ContactInfoUrlActivity : BaseActivityV2() {
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The navigation arrow only finishes this activity.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Shown once before loading starts; onPageFinished hides it, and later pages do not show
        // it again.
        binding.includedProgressBar.progressBar.show()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.includedProgressBar.progressBar.hide()
                super.onPageFinished(view, url)
            }
        }
        binding.webview.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {
        private const val URL = "URL"
        /**
         * Pairs with the URL read in onCreate; the string is passed through as given.
         */
        fun getCallingIntent(context: Context, url: String): Intent =
            Intent(context, ContactInfoUrlActivity::class.java).putExtra(URL, url)
    }
}
