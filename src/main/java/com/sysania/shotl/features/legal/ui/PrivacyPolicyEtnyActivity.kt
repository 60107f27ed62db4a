/*
 * Shows a privacy policy bundled as an HTML asset in a WebView, picking the copy that matches the
 * device language. setWebView builds the asset name from the default locale's language and checks
 * it with exist against the asset root listing, using the Spanish copy when it is absent. Its
 * WebView client reloads the Spanish copy after the first load error, with the retry flag ensuring
 * this happens only once. getCallingIntent is how other screens open this activity, and the
 * toolbar's up arrow finishes it.
 */
package com.sysania.shotl.features.legal.ui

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
import java.io.IOException
import java.util.Locale

class PrivacyPolicyEtnyActivity : BaseActivityV2() {
    private val TAG = "PrivacyPolicyActivity"
    private lateinit var binding: ActivityWebviewBinding
    /**
     * Becomes true after the first load error and is never reset, so the Spanish fallback load
     * happens at most once per activity instance.
     */
    private var retry = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        showProgressBar()
        setWebView()
        // Runs as soon as setWebView has only started the load, because no page-finished callback
        // is set in this activity.
        hideProgressBar()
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

    private fun setWebView() {
        // For example, a default language of "fr" gives "PrivacyPolicy_shotl_etny_fr.html"; if
        // exist reports that name missing, the next line switches to
        // "PrivacyPolicy_shotl_etny_es.html".
        var filename =
            "$FILENAME_PRIVACY_POLICY_ETNY" + "_" + "${Locale.getDefault().language}" + ".html"
        if (!exist(filename)) filename = "$FILENAME_PRIVACY_POLICY_ETNY" + "_es" + ".html"
        val url = "file:///android_asset/".plus(filename)
        Log.d(TAG, "[URL][FILENAME] $url")

        // No WebSettings are changed here, so the WebView keeps its defaults, such as JavaScript
        // being disabled.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                Log.d(TAG, "[URL][ERROR]")
                // Fall back to the Spanish asset once if loading fails
                if (!retry) {
                    val newUrl = "file:///android_asset/".plus("$FILENAME_PRIVACY_POLICY_ETNY" + "_" + "es" + ".html")
                    // Once retry is true, any later error, including one from this fallback page,
                    // is only logged.
                    binding.webview.loadUrl(newUrl)
                    Log.d(TAG, "[URL][FILENAME][PREDETERMINATE] $newUrl")
                    retry = true
                }
            }
        }
        binding.webview.loadUrl(url)
    }

    private fun exist(filename: String): Boolean {
        return try {
            // Only the top level of the assets folder is listed, so a file in a subfolder is never
            // found; a null listing gives false, as does an IOException below.
            resources.assets.list("")?.toList()?.contains(filename) ?: false
        } catch (e: IOException) {
            Log.d(TAG, "[URL][FILENAME][EXIST][CATCH]")
            e.printStackTrace()
            false
        }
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
        private const val FILENAME_PRIVACY_POLICY_ETNY = "PrivacyPolicy_shotl_etny"

        /**
         * Builds an explicit Intent with no extras, because this screen needs no input.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, PrivacyPolicyEtnyActivity::class.java)
        }
    }
}
