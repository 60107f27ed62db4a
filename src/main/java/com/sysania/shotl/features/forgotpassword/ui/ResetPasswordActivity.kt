/*
 * Lets a user set a new password by sending the two entered passwords to ResetPasswordViewModel,
 * and reacts to that view model's loading, error and passwordReset flows. The view model is built
 * from the launching intent's "validationTokenPasswordParam" extra and a Direction to
 * LaunchActivity. When passwordReset emits, a dialog appears, and its button calls goToLaunch. The
 * resulting navigate emission reaches processNavigation through observeNavigation.
 */
package com.sysania.shotl.features.forgotpassword.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityResetPasswordBinding
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResetPasswordActivity : BaseActivityV2() {
    private val TAG = ResetPasswordActivity::class.java.simpleName
    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * The extra is read when the view model is first accessed. If the extra is absent,
     * getStringExtra returns null and that null is passed through unchanged.
     */
    private val viewModel: ResetPasswordViewModel by viewModel {
        parametersOf(
            intent.getStringExtra("validationTokenPasswordParam"),
            Direction(LaunchActivity())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setToolbar, setListeners and observeData run,
        // because all three read it.
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
        observeData()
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

    private fun observeData() {
        // Each flow gets its own coroutine because collect suspends while the flow keeps running.
        // launchWhenStarted pauses collection while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.passwordReset.collect { openDialogSuccessfully() }
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Both field values are sent as they are, including empty strings. Any comparison or
        // validation of them happens in sendNewPassword.
        binding.btnAccept.setOnClickListener {
            val password1 = binding.etPassword1.text.toString()
            val password2 = binding.etPassword2.text.toString()
            viewModel.sendNewPassword(password1, password2)
        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun openDialogSuccessfully() {
        AlertDialog.Builder(this, R.style.myDialog)
            .setMessage(R.string.password_updated_successfully)
            .setNeutralButton(R.string.accept) { _, _ ->
                viewModel.goToLaunch()
            }.create().show()
    }
}
