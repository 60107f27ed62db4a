/*
 * The password step of signup: it reads two password fields, checks them with the shared view
 * model's passwordsAreValid, and wraps the first one in a SignupStepParams for validate. The view
 * model is reached through a cast to SignupActivity. While the view is started, system errors are
 * shown through PasswordSignupSystemErrorsCollector and the loading flow toggles the progress bar.
 * The binding lives from onCreateView to onDestroyView.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentSignupPasswordBinding
import com.sysania.utils.hide
import com.sysania.utils.show

class PasswordSignupFragment : BaseFragment() {

    private val TAG = "PasswordSignupFragment"
    private var _binding: FragmentSignupPasswordBinding? = null
    /**
     * Throws if read outside onCreateView…onDestroyView. It is internal because the error
     * collector uses binding.root.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSignupPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the lifecycle owner is set here, because this layout gets no view model variable.
        binding.lifecycleOwner = viewLifecycleOwner
        setListeners()
        observeData()
    }

    private fun observeData() {
        (requireActivity() as? SignupActivity)?.viewModel?.apply {
            // Cancelled with the view's lifecycle; each non-null emission is cast to SystemErrors
            // by the collector.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showSystemError.collect(PasswordSignupSystemErrorsCollector(this@PasswordSignupFragment))
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showLoading.collect { loading ->
                    if (loading) this@PasswordSignupFragment.showProgressBar()
                    else this@PasswordSignupFragment.hideProgressBar()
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
        (requireActivity() as? SignupActivity)?.apply {
            binding.btnSendDetail.setOnClickListener {

                val pass1 = binding.etPassword1.text.toString()
                val pass2 = binding.etPassword2.text.toString()

                // When the check fails the click ends with nothing sent and no navigation.
                if (viewModel.passwordsAreValid(pass1, pass2)) {

                    val params = SignupStepParams(password = binding.etPassword1.text.toString())

                    // The block stores the password in the signup use case and then moves on to
                    // the next screen.
                    viewModel.validate(params = params) {
                        viewModel.addParamToSignupUseCase(params)
                        viewModel.nextScreen()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is destroyed.
        _binding = null
    }
}
