/*
 * Shows the terms document in a WebView and records the user's acceptance through
 * TermsAndConditionsViewModel. The accept button calls acceptTerms only when the checkbox is
 * ticked, and the activity finishes itself once saveTerms emits. The view model's loading and
 * error flows drive the progress bar and the base class error display. Finishing the page load
 * also hides the progress bar. Back and up both simply finish the activity.
 */
package com.sysania.shotl.features.legal.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.urlLegalDoc
import com.sysania.shotl.databinding.ActivityAcceptTermsAndConditionsBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptTermsAndConditionsActivity : BaseActivityV2() {
    private val TAG = AcceptTermsAndConditionsActivity::class.java.simpleName
    private lateinit var binding: ActivityAcceptTermsAndConditionsBinding
    internal val viewModel: TermsAndConditionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcceptTermsAndConditionsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        // Collectors are registered before the page starts loading. Because they run under
        // launchWhenStarted, they do nothing until the activity reaches STARTED.
        observeData()
        setToolbar()
        setWebView()
        setListeners()
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.saveTerms.collect { finish() }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.review_and_accept)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setWebView() {
        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        // textZoom is a percentage, so 50 renders the page text at half its normal size.
        webSettings.textZoom = 50
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        binding.webview.webViewClient = object : WebViewClient() {

            // Hiding the progress bar here is separate from the view model's showLoading flow, so
            // either the page load or the view model can hide it.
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
                // This handler only logs the failure. It shows nothing to the user and leaves the
                // progress bar as it is.
                Log.d(TAG, "[URL][ERROR]")
            }
        }
        // Loading a remote URL
        val URL = urlLegalDoc("terms", Singleton.instance.currentLocation)
        binding.webview.loadUrl(URL)
    }

    private fun setListeners() {
        binding.btnAccept.setOnClickListener {
            if (binding.checkboxTerms.isChecked) {
                viewModel.acceptTerms()
            } else {
                // An unticked checkbox only has its text turned red as a prompt, and nothing is
                // sent to the view model.
                binding.checkboxTerms.setTextColor(Color.RED)
            }
        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }


    /**
     * Finishing directly here means onSupportNavigateUp, which calls this method, closes the
     * screen the same way the system back button does.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * Returns a plain explicit intent with no extras; this activity reads nothing from its
         * intent.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, AcceptTermsAndConditionsActivity::class.java)
        }
    }

}
