/*
 * Lists the legal documents and forwards each row tap to LegalDocumentsViewModel. At construction,
 * the view model receives explicit intents for the terms, privacy policy and acknowledgments
 * screens. Navigation comes back through the view model's navigate flow, which observeNavigation
 * collects and hands to processNavigation. Only the toolbar's up arrow bypasses the view model.
 */
package com.sysania.shotl.features.legal.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityLegalDocumentsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LegalDocumentsActivity : BaseActivityV2(), DirectionsActivity {
    private val TAG = LegalDocumentsActivity::class.java.simpleName
    private lateinit var binding: ActivityLegalDocumentsBinding
    private val viewModel: LegalDocumentsViewModel by viewModel {
        // The three intents are passed by position, so their order must match the parameter order
        // the view model's definition expects.
        parametersOf(
            Intent(this, TermsAndConditionsActivity::class.java),
            Intent(this, PrivacyPolicyActivity::class.java),
            Intent(this, AcknowledgmentsActivity::class.java)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalDocumentsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
    }

    /**
     * This collector is the only route by which the row taps actually open another screen.
     */
    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setListeners() {
        // The up arrow finishes this screen directly rather than asking the view model to
        // navigate.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.layoutTermsConditions.setOnClickListener {
            viewModel.goToTermsAndConditions()
        }
        binding.layoutPrivacyPolicy.setOnClickListener {
            viewModel.goToPrivacyPolicy()
        }
        binding.layoutAcknowledgments.setOnClickListener {
            viewModel.goToAcknowledgments()
        }
    }
}
