/*
 * Handles the SMS step of a password reset. The view model makes the server calls for the phone
 * passed in, the four code fields are read on submit, and collected navigation then leads to the
 * reset screen. A countdown from the view model keeps the link for a new code disabled until it
 * reads 00:00. Codes the SMS Retriever reads arrive as EventBus events between onStart and onStop
 * and fill in the fields.
 */
package com.sysania.shotl.features.forgotpassword.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.SMSCode
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityForgotPasswordBinding
import com.sysania.utils.AppSignatureHelper
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks the server for an SMS code for the phone number typed on the login screen, then checks the
 * code (typed, or filled in by the SMS Retriever) and opens ResetPasswordActivity.
 */
class ForgotPasswordActivity : BaseActivityV2() {
    private val tag = "ForgotPasswordActivity"
    private lateinit var binding: ActivityForgotPasswordBinding

    // Koin passes parameters by position: the phone, the reset screen's intent, the app's SMS hash.
    private val viewModel: ForgotPasswordViewModel by viewModel {
        // Any failure, including an empty signature list, leaves the hash null instead of stopping
        // the screen.
        val appSignature = try {
            AppSignatureHelper(this).getAppSignatures()[0]
        } catch (e: Exception) {
            null
        }
        parametersOf(
            intent.getStringExtra(PHONE_NUMBER_PARAM),
            Intent(this, ResetPasswordActivity::class.java),
            appSignature
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
        observeData()
        configureSMSAPIRetriever()
    }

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
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.btnSendSmsCode.setOnClickListener {
            // Joins the four fields in order, so 1, 2, 3 and 4 give 1234; an empty field just
            // makes the string shorter.
            val smsCode = "${binding.etInputCode1.text}${binding.etInputCode2.text}${binding.etInputCode3.text}${binding.etInputCode4.text}"
            viewModel.sendSmsCode(smsCode)
        }

        binding.txtRequestNewCode.setOnClickListener {
            // Asking again also restarts the countdown, which disables this link until it ends.
            viewModel.sendPhoneNumber()
            viewModel.startSmsCounter()
        }

        // Each filled field moves the focus to the next one.
        moveFocusWhenFilled(binding.etInputCode1, binding.etInputCode2)
        moveFocusWhenFilled(binding.etInputCode2, binding.etInputCode3)
        moveFocusWhenFilled(binding.etInputCode3, binding.etInputCode4)
        binding.etInputCode1.requestFocus()
    }

    private fun moveFocusWhenFilled(field: EditText, next: EditText) {
        // Focus only moves forward: clearing a field leaves the focus where it is, and the last
        // field has no next field.
        field.doAfterTextChanged { if (!it.isNullOrEmpty()) next.requestFocus() }
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
        lifecycleScope.launchWhenStarted {
            // The view model decides when the submit button is offered.
            viewModel.visibilitySendSmsButton.collect { visible ->
                if (visible) binding.btnSendSmsCode.show() else binding.btnSendSmsCode.hide()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.smsCounterFallBack.counterStateFLow.collect { handleCounter(it) }
        }
    }

    /**
     * "00:00" ends the countdown and enables the link that asks for a new code.
     */
    private fun handleCounter(counter: String) {
        binding.tvSmsCounter.text = counter
        // Only an exact match counts; any other text, including the first value, keeps the link
        // disabled and greyed.
        if (counter == "00:00") {
            binding.tvSmsCounter.visibility = View.GONE
            binding.txtRequestNewCode.isEnabled = true
            binding.txtRequestNewCode.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            binding.tvSmsCounter.visibility = View.VISIBLE
            binding.txtRequestNewCode.isEnabled = false
            binding.txtRequestNewCode.setTextColor(ContextCompat.getColor(this, R.color.sh_gray00))
        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    /**
     * Starting the retriever only lets it listen for a matching SMS; success and failure are just
     * logged.
     */
    private fun configureSMSAPIRetriever() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener { Log.d(tag, "SMS Retriever started") }
        task.addOnFailureListener { Log.d(tag, "SMS Retriever failed") }
    }

    /**
     * Receives the code posted on the default bus and fills the fields, and each setText also
     * moves the focus forward.
     */
    @Subscribe
    fun onEvent(smsCode: SMSCode) {
        binding.etInputCode1.setText(smsCode.n1)
        binding.etInputCode2.setText(smsCode.n2)
        binding.etInputCode3.setText(smsCode.n3)
        binding.etInputCode4.setText(smsCode.n4)
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Because of this, a code that arrives while the screen is stopped is not delivered to it.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {
        private const val PHONE_NUMBER_PARAM = "phoneNumberParam"
    }
}
