/*
 * Runs the SMS code step of signup: the user enters a four-digit code across four one-character
 * fields, typed by hand or filled from an EventBus SMSCode event once the SMS Retriever has
 * started. The send button joins the digits and passes them to the host activity's view model,
 * which validates them before the location step. Collectors started in onViewCreated follow the
 * view model's error, loading and countdown flows. If the host is not a SignupActivity, the fields
 * still auto-advance, but no buttons, view model or collectors are wired. EventBus delivery is
 * live only from onStart to onStop.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.SMSCode
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.SmscodeSignupFragmentBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SmsCodeSignupFragment : BaseFragment() {
    private var _binding: SmscodeSignupFragmentBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding and until onDestroyView clears it; any
     * other access throws from the !! operator.
     */
    private val binding get() = _binding!!

    private val tag = "SmsCodeSignupFragment"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = SmscodeSignupFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data binding observes through the view's lifecycle rather than the fragment's, so its
        // observers end when the view is destroyed and are not duplicated when the view is
        // recreated.
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let { binding.viewModel = it.viewModel }

        setListeners()
        observeData()

        configureSMSAPIRetriever()
    }

    private fun setListeners() {
        (requireActivity() as? SignupActivity)?.let { signupActivity ->
            binding.txtRequestNewCode.setOnClickListener {
                // Resending the number restarts the countdown, and its flow then disables the link
                // again through handleCounter.
                signupActivity.viewModel.sendPhoneNumber()
                signupActivity.viewModel.startSmsCounter()
            }

            binding.btnSendSmsCode.setOnClickListener {

                // Fields are joined in order with no padding, so an empty field just shortens the
                // code: "1", "2", "", "4" gives "124". Length checks are left to validate.
                val smsCode = "${binding.etInputCode1.text}${binding.etInputCode2.text}${binding.etInputCode3.text}${binding.etInputCode4.text}"

                val params = SignupStepParams(smsCode = smsCode)

                // Storing the parameter and navigating both happen inside the lambda, so they
                // occur only if validate invokes it.
                signupActivity.viewModel.validate(params) {
                    signupActivity.viewModel.addParamToSignupUseCase(params)
                    signupActivity.viewModel.navigator.goTo(navDirections = SmsCodeSignupFragmentDirections.navToLocationSignupFragment())
                }
            }
        }

        binding.etInputCode1.requestFocus()

        binding.etInputCode1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {} // Don`t need it here

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {} // Don`t need it here

            // Checks the field's whole content rather than the change, so any non-empty text,
            // including a paste, moves focus on. Deleting never moves focus back, and the fourth
            // field has no watcher, so focus stays there.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode1.text.toString().isNotEmpty()) {
                    binding.etInputCode2.requestFocus()
                }
            }
        })

        binding.etInputCode2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {} // Don`t need it here

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {} // Don`t need it here

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode2.text.toString().isNotEmpty()) {
                    binding.etInputCode3.requestFocus()
                }
            }
        })

        binding.etInputCode3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {} // Don`t need it here

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {} // Don`t need it here

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etInputCode3.text.toString().isNotEmpty()) {
                    binding.etInputCode4.requestFocus()
                }
            }
        })
    }

    private fun observeData() {

        (requireActivity() as? SignupActivity)?.let { signupActivity ->

            val showSystemError = signupActivity.viewModel.showSystemError
            // launchWhenStarted pauses collection while the view is below STARTED, and the scope
            // is cancelled when the view is destroyed, so binding stays non-null inside these
            // collectors.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showSystemError.collect {
                    if (it is SystemErrors.Toast) {
                        showToast(msg = it.msg)
                    } else if (it is SystemErrors.Snackbar) {
                        showSnackbar(view = binding.root, msg = it.msg)
                    }
                }
            }

            val showLoading = signupActivity.viewModel.showLoading
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showLoading.collect {
                    // Null emissions are ignored; only true or false changes the progress bar.
                    it?.let { if (it) showProgressBar() else hideProgressBar() }
                }
            }
            val counterStateFLow = signupActivity.viewModel.smsCounterFallBack.counterStateFLow
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                counterStateFLow.collect { counter ->
                    handleCounter(counter)
                }
            }
        }
    }

    private fun handleCounter(counter: String) {
        binding.tvSmsCounter.text = counter
        // Matches the exact string "00:00". Any other value, such as "00:59", keeps the counter
        // visible and the request link disabled and grey.
        if (counter == "00:00") {
            binding.tvSmsCounter.visibility = View.GONE
            binding.txtRequestNewCode.isEnabled = true
            binding.txtRequestNewCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        } else {
            binding.tvSmsCounter.visibility = View.VISIBLE
            binding.txtRequestNewCode.isEnabled = false
            binding.txtRequestNewCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.sh_gray00))
        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun configureSMSAPIRetriever() {
        // The task's result is only logged. A retrieved code reaches this fragment through
        // onEvent, not through this task.
        val client = SmsRetriever.getClient(requireActivity())

        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            Log.d(tag, "✉️ SMS Retriever started! :)")
        }

        task.addOnFailureListener {
            Log.d(tag, "✉️ SMS Retriever failed! :(")
        }
    }

    @Subscribe
    fun onEvent(smsCode: SMSCode) {
        binding.etInputCode1.setText(smsCode.n1)
        binding.etInputCode2.setText(smsCode.n2)
        binding.etInputCode3.setText(smsCode.n3)
        binding.etInputCode4.setText(smsCode.n4)
    }

    override fun onStart() {
        super.onStart()

        try {
            // EventBus throws if this subscriber is already registered; catching that keeps a
            // repeated onStart from crashing.
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            Log.d(tag, "Event Bus has already registered.")
        }
    }

    override fun onStop() {
        try {
            // Unregistering before super.onStop stops SMS events from touching views while the
            // fragment is stopped.
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
            Log.d(tag, "Event Bus has already registered.")
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. From here until the next onCreateView, binding throws.
        _binding = null
    }
}
