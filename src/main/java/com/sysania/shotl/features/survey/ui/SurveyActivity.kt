/*
 * Shows a survey form for one ride inside a WebView. onCreate binds the layout, sets a toolbar
 * with an up arrow and shows a progress bar. It then builds the survey URL from the intent's
 * survey code, the ride id and the device language, and loads it. The progress bar is hidden once
 * a page finishes loading. Both the toolbar arrow and the back key call goToLoading instead of the
 * default back handling.
 */
package com.sysania.shotl.features.survey.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import java.util.Locale

class SurveyActivity : BaseActivityV2() {

    private lateinit var binding: ActivityWebviewBinding
    private val TAG = "SurveyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        showProgressBar()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun showProgressBar() {
        val progressBar = binding.includedProgressBar.progressBar
        progressBar.show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        val surveyCode = intent.getStringExtra("SURVEY_TYPEFORM_CODE")
        // A Ride must be in the intent under CURRENT_RIDE, because the non-null cast throws when
        // the extra is absent.
        val ride = intent.getSerializableExtra("CURRENT_RIDE") as Ride
        binding.webview.settings.apply {
            javaScriptEnabled = true
            blockNetworkImage = false
            loadsImagesAutomatically = true
        }
        // Survey form for this ride, in the device language
        val surveyUrl = "https://survey-account.example/to/${surveyCode}?service=${ride.id
            ?: ""}&language=${Locale.getDefault().language}"
        // A ride without an id leaves the service value empty, and the language is the default
        // locale's code, such as en.
        Log.d(TAG, "okhttp URL TYPEFORM $surveyUrl")
        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // This is the only place where the bar shown in onCreate is hidden.
                    hideProgressBar()
                }
            }
            loadUrl(surveyUrl)
        }
    }

    private fun hideProgressBar() {
        val progressBar = binding.includedProgressBar.progressBar
        progressBar.hide()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling does not finish the activity here.
        goToLoading()
    }
}
