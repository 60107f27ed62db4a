/*
 * Collects the old password and the new one typed twice, asks the view model to validate them, and
 * on success finishes with RESULT_OK and both passwords as extras. On failure the screen stays
 * open, and the view model posts an error that is collected while the activity is started.
 */
package com.sysania.shotl.features.changepassword.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityChangePasswordBinding
import com.sysania.utils.hide
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reads the current and the new password and hands both back to the caller, which sends them.
 */
class ChangePasswordActivity : BaseActivityV2() {

    private lateinit var binding: ActivityChangePasswordBinding
    private val viewModel: ChangePasswordViewModel by viewModel()

    companion object {
        fun getCallingIntent(context: Context): Intent = Intent(context, ChangePasswordActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // No request is made from this screen, so the shared progress bar stays hidden.
        binding.includedProgressBar.progressBar.hide()

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }

        binding.btnAccept.setOnClickListener {
            val oldPassword = binding.etOldPassword.text.toString()
            val newPassword = binding.etNewPassword1.text.toString()
            // The second new-password field is used only for the match check and is never
            // returned.
            if (viewModel.passwordsAreValid(oldPassword, newPassword, binding.etNewPassword2.text.toString())) {
                // The caller must read the extras under the keys oldPassword and newPassword.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("oldPassword", oldPassword).putExtra("newPassword", newPassword)
                )
                finish()
            }
        }
    }
}
