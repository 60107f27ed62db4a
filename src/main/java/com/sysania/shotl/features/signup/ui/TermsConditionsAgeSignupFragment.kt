/*
 * Builds the terms and age step on the view model shared through SignupActivity. Its button sends
 * ageVerified = true through validate, whose callback stores the params and advances. The three
 * checkbox listeners and the first enableButton call sit outside the SignupActivity block, so the
 * button gating works whichever activity hosts the fragment.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentTermsConditionsAgeBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * The terms step of signup that also asks the user to confirm the minimum age the server gave with
 * the location step. The button opens only with all three boxes checked; the confirmed age is sent
 * to the server before the next step.
 */
class TermsConditionsAgeSignupFragment : BaseFragment() {
    private var _binding: FragmentTermsConditionsAgeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsConditionsAgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            val viewModel = signupActivity.viewModel
            binding.viewModel = viewModel
            // The label formats minAge into signin_minimum_age once, with whatever value the view
            // model holds when the view is created.
            binding.chAge.text = getString(R.string.signin_minimum_age, viewModel.minAge)
            binding.btnSendDetail.setOnClickListener {
                // Only true is ever sent, since the button is enabled only while the age box is
                // checked.
                val params = SignupStepParams(ageVerified = true)
                viewModel.validate(params) {
                    viewModel.addParamToSignupUseCase(params)
                    viewModel.nextScreen()
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.showSystemError.collect {
                    when (it) {
                        is SystemErrors.Toast -> showToast(it.msg)
                        is SystemErrors.Snackbar -> showSnackbar(binding.root, it.msg)
                        else -> Unit
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.showLoading.collect { loading ->
                    if (loading) binding.includedProgressBar.progressBar.show()
                    else binding.includedProgressBar.progressBar.hide()
                }
            }
        }
        // A click listener runs after its box has toggled, so isChecked already holds the new
        // state when enableButton reads it.
        listOf(binding.chTermsConditions, binding.chPrivacyPolicy, binding.chAge).forEach { box ->
            box.setOnClickListener { enableButton() }
        }
        // Sets the starting state, because the listeners react only to later taps.
        enableButton()
    }

    private fun enableButton() {
        // One unchecked box is enough to disable the button.
        val allChecked = binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked && binding.chAge.isChecked
        // The faded look only signals the state; isEnabled on the next line is what blocks taps.
        binding.btnSendDetail.alpha = if (allChecked) 1f else 0.5f
        binding.btnSendDetail.isEnabled = allChecked
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
