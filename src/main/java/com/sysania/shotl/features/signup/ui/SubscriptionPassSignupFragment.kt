/*
 * Wires the subscription pass step to the view model held by SignupActivity, which the terms step
 * also uses. Under any other activity the layout still inflates, but nothing is bound or wired. A
 * tap builds params from the trimmed card text and leaves validate to decide whether the block
 * that stores them and advances runs. Two collectors tied to the view lifecycle show errors and
 * the progress bar.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentSubscriptionPassSignupBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * The subscription pass step of signup: the pass's code is checked by the server before the next
 * step opens.
 */
class SubscriptionPassSignupFragment : BaseFragment() {
    private var _binding: FragmentSubscriptionPassSignupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; read outside that window, the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionPassSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            val viewModel = signupActivity.viewModel
            binding.viewModel = viewModel
            binding.btnSendDetail.setOnClickListener {
                val params = SignupStepParams(transportCardCode = binding.etTransportCard.text.toString().trim())
                // Storing the params and moving on happen only inside this callback, never
                // straight after the tap.
                viewModel.validate(params) {
                    viewModel.addParamToSignupUseCase(params)
                    viewModel.nextScreen()
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.showSystemError.collect {
                    // Any other SystemErrors kind is ignored on this screen.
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
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views aren't held while the fragment instance lives
        // on.
        _binding = null
    }
}
