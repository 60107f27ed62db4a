/*
 * Hosts the signup detail steps in one container. It collects the activity view model's
 * detailScreen flow and shows a child fragment for each step named. Children are tagged with their
 * step name, and that tag is how a repeat emission is recognised. The binding exists only while
 * the view does.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentDetailsSignupBinding
import com.sysania.shotl.features.signup.domain.SignupView

/**
 * Shows the detail step that the view model's detailScreen names, one after another as the server
 * ordered them after the location step.
 */
class DetailsSignupFragment : BaseFragment() {
    private var _binding: FragmentDetailsSignupBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailsSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                signupActivity.viewModel.detailScreen.collect { showStep(it) }
            }
        }
    }

    private fun showStep(step: SignupView) {
        val fragment: Fragment = when (step) {
            SignupView.MULTI -> MultiSignupFragment()
            SignupView.USERNAME -> UsernameSignupFragment()
            SignupView.EMAIL -> EmailSignupFragment()
            SignupView.PASSWORD -> PasswordSignupFragment()
            SignupView.SUBSCRIPTION_PASS -> SubscriptionPassSignupFragment()
            SignupView.TERMS_CONDITIONS -> TermsConditionsSignupFragment()
            SignupView.TERMS_CONDITIONS_AGE -> TermsConditionsAgeSignupFragment()
            // NOT_APPLICABLE leaves whatever step is already shown.
            SignupView.NOT_APPLICABLE -> return
        }
        // The step on screen is replaced only when another one is asked for.
        if (childFragmentManager.findFragmentByTag(step.name) != null) return
        // replace removes the previous step's fragment, so only one step occupies
        // details_container at a time.
        childFragmentManager.beginTransaction()
            .replace(R.id.details_container, fragment, step.name)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be freed while the fragment instance lives on.
        _binding = null
    }
}
