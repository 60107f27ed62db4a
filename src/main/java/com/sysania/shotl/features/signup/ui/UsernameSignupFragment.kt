/*
 * Collects the username during signup. The send button is enabled whenever the text field is
 * non-empty. A click with non-blank text builds SignupStepParams holding that username and passes
 * it to the host SignupActivity's view model for validation. The callback given to validate stores
 * the params in the signup use case and then requests the next screen. As in the terms step,
 * errors go through UsernameSystemErrorCollector and the loading flow toggles the progress bar,
 * both collected on the view's lifecycle.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.viewextensions.activateButton
import com.sysania.shotl.common.viewextensions.deactivateButton
import com.sysania.shotl.databinding.FragmentUsernameSignupBinding
import com.sysania.utils.hide
import com.sysania.utils.show

class UsernameSignupFragment : BaseFragment() {
    private val TAG = "UsernameSignupFragment"
    private var _binding: FragmentUsernameSignupBinding? = null
    /**
     * Non-null accessor for _binding; throws if read before onCreateView or after onDestroyView.
     * It is internal so UsernameSystemErrorCollector can reach the root view.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUsernameSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        setListeners()
        observeData()
    }

    private fun observeData(){

        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // A new collector is created for each view and holds this fragment, so toasts and
                // snackbars use the current root.
                signupActivity.viewModel.showSystemError.collect(
                    UsernameSystemErrorCollector(this@UsernameSignupFragment)
                )
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each emitted boolean shows or hides the included progress bar.
                signupActivity.viewModel.showLoading.collect { loading ->
                    if (loading) showProgressBar() else hideProgressBar()
                }
            }
        }
    }

    internal fun showProgressBar(){
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar(){
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {

        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            binding.btnSendDetail.setOnClickListener {
                // isBlank rejects input made only of whitespace, but the watcher below enables the
                // button for any non-empty text. So "  " enables the button, yet a click does
                // nothing.
                if(!binding.etUsername.text.toString().isBlank()){
                    // Only username is passed; the other SignupStepParams fields keep their
                    // declared defaults.
                    val params = SignupStepParams(
                        username = binding.etUsername.text.toString()
                    )
                    // The trailing lambda runs only if validate invokes it, and it stores the
                    // params before asking for navigation.
                    signupActivity.viewModel.validate(params){
                        signupActivity.viewModel.addParamToSignupUseCase(params)
                        signupActivity.viewModel.nextScreen()
                    }
                }
            }
        }

        // Disabled until the watcher sees text; the click listener above is already attached but
        // cannot fire while the button is disabled.
        binding.btnSendDetail.deactivateButton()

        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This check uses isEmpty, not isBlank. Typing "a" enables the button, and
                // deleting back to "" disables it again.
                if(s.toString().isEmpty()){
                    binding.btnSendDetail.deactivateButton()
                } else {
                    binding.btnSendDetail.activateButton()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading binding after this point throws, so nothing may touch the view once it is
        // destroyed.
        _binding = null
    }
}
