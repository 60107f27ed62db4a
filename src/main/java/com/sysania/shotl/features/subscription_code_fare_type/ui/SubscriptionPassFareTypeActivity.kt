/*
 * Edits the transport card code outside signup. The field starts from the profile's current code,
 * and a tap hands the text to the view model. Once isSubscriptionPassAdded becomes true, the
 * activity finishes with RESULT_OK. Loading and errors come from two flows collected while the
 * activity is started, and the hint button opens a reusable dialog.
 */
package com.sysania.shotl.features.subscription_code_fare_type.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySubscriptionPassBinding
import com.sysania.shotl.databinding.PopupSubscriptionPassHolderHintBinding
import com.sysania.utils.Constants
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Links a subscription (transport) pass code to the profile and returns it to the caller.
 */
class SubscriptionPassFareTypeActivity : BaseActivityV2() {

    private lateinit var binding: ActivitySubscriptionPassBinding
    private val viewModel: SubscriptionPassFareTypeViewModel by viewModel()
    /**
     * Created on first use and kept, so each hint tap fills the same dialog with a freshly
     * inflated layout.
     */
    private val dialog: Dialog by lazy { Dialog(this) }

    companion object {
        fun getCallingIntent(context: Context): Intent = Intent(context, SubscriptionPassFareTypeActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionPassBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Read once at creation; if profileData holds no value yet, the field starts empty and
        // isn't refilled later.
        binding.etTransportCard.setText(viewModel.profileData.value?.transportCardCode)
        binding.btnSendDetail.setOnClickListener {
            // The text goes as typed, without the trim the signup step applies.
            viewModel.updateSubscriptionPassCode(binding.etTransportCard.text.toString())
        }
        binding.ivSubscriptionPassHint.setOnClickListener { openSubscriptionPassHintDialog() }

        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) binding.includedProgressBar.progressBar.show() else binding.includedProgressBar.progressBar.hide()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
        viewModel.isSubscriptionPassAdded.observe(this) { added ->
            if (added) {
                // The extra carries the code profileData holds at this moment, so it reflects the
                // update only once the view model has refreshed profileData.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(Constants.SUBSCRIPTION_PASS_ADDED, viewModel.profileData.value?.transportCardCode)
                )
                finish()
            }
        }
    }

    private fun openSubscriptionPassHintDialog() {
        val hint = PopupSubscriptionPassHolderHintBinding.inflate(layoutInflater)
        dialog.setContentView(hint.root)
        hint.btnAccept.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
