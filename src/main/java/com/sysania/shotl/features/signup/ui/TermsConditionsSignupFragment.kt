/*
 * Runs the terms-and-privacy step of signup. The send button stays disabled until both the terms
 * and privacy checkboxes are checked, and a click then asks the host SignupActivity's view model
 * for the next screen. While the view is at least started, the fragment collects that view model's
 * error flow through TermsSystemErrorCollector and its loading flow, which shows or hides the
 * progress bar. The binding exists only from onCreateView to onDestroyView, and every view access
 * goes through it.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentTermsConditionsSignupBinding
import com.sysania.utils.hide
import com.sysania.utils.show

class TermsConditionsSignupFragment : BaseFragment() {
    private val TAG = "TermsConditionsSignupFragment"
    private var _binding: FragmentTermsConditionsSignupBinding? = null
    /**
     * Non-null accessor for _binding; throws if read before onCreateView inflates it or after
     * onDestroyView clears it. It is internal so TermsSystemErrorCollector can reach the root view.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTermsConditionsSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout binding expressions then follow the view's lifecycle rather than the fragment's,
        // which can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            binding.viewModel = signupActivity.viewModel
        }

        // Both steps need the binding, which is set by this point.
        setListeners()
        observeData()
    }

    private fun observeData() {
        (requireActivity() as? SignupActivity)?.let { signupActivity ->

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // launchWhenStarted pauses collection while the view is below STARTED, and the
                // view lifecycle scope cancels it when the view is destroyed.
                signupActivity.viewModel.showSystemError.collect(
                    TermsSystemErrorCollector(this@TermsConditionsSignupFragment)
                )
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each emitted boolean maps directly to showing or hiding the included progress
                // bar.
                signupActivity.viewModel.showLoading.collect { loading ->
                    if (loading) showProgressBar() else hideProgressBar()
                }
            }
        }
    }

    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        // The button starts disabled, and only the checkbox listeners below can enable it.
        deactivateButton()
        (requireActivity() as? SignupActivity)?.let { signupActivity ->

            binding.btnSendDetail.setOnClickListener {
                // This click action is set only when the host is a SignupActivity; otherwise the
                // button does nothing.
                signupActivity.viewModel.nextScreen()
            }
        }
        // Both checkboxes share one handler, which reads both states again on every click.
        binding.chTermsConditions.setOnClickListener {
            activateOrDeactivateButton()
        }
        binding.chPrivacyPolicy.setOnClickListener {
            activateOrDeactivateButton()
        }
    }

    private fun activateOrDeactivateButton(){
        // For example, with terms checked and privacy unchecked, the button is deactivated;
        // checking privacy then activates it.
        if(binding.chTermsConditions.isChecked && binding.chPrivacyPolicy.isChecked){
            activateButton()
        } else {
            deactivateButton()
        }
    }

    private fun activateButton(){
        binding.btnSendDetail.alpha = 1f
        binding.btnSendDetail.isEnabled = true
    }

    private fun deactivateButton(){
        // Half alpha is the visual cue for the disabled state; activateButton restores full alpha
        // and isEnabled together.
        binding.btnSendDetail.alpha = 0.5f
        binding.btnSendDetail.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the old view tree, and any later read of binding throws.
        _binding = null
    }
}
