/*
 * Hosts the signup navigation graph and owns the SignupViewModel that the step fragments share.
 * The view model is built from intent extras, the first app signature and a NavFromSignup of
 * loading, terms and privacy destinations. Two streams drive navigation: Navigator events move the
 * nav host forward, back or out, and the view model's navigate flow goes to processNavigation.
 * Back presses and the toolbar's navigation icon both go to previousScreen.
 */
package com.sysania.shotl.features.signup.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.sysania.shotl.R
import com.sysania.shotl.common.domain.Navigator
import com.sysania.shotl.common.domain.RouteFragments
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.SignupActivityBinding
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.signup.domain.NavFromSignup
import com.sysania.utils.AppSignatureHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignupActivity : BaseActivityV2(), DirectionsActivity {

    private lateinit var binding: SignupActivityBinding

    /**
     * Supplied by Koin; its directions flow drives the nav host.
     */
    private val navigator: Navigator by inject()

    private val navHostId = R.id.nav_host_fragment

    // viewModel variables
    val viewModel: SignupViewModel by viewModel {
        // A missing extra gives null, which is passed to the view model as is.
        val phoneNumber = intent.getStringExtra("phoneNumberParam")
        val country = intent.getStringExtra("countryCodeParam")
        val appSignature = try {
            // Any exception, including one from an empty result, gives a null signature.
            AppSignatureHelper(this).getAppSignatures()[0]
        } catch (e: Exception) {
            null
        }
        // These values are matched by position, so their order must match the view model's Koin
        // definition.
        parametersOf(
            phoneNumber, country, appSignature,
            NavFromSignup(
                Direction(LoadingActivity()),
                Direction(TermsAndConditionsActivity()),
                Direction(PrivacyPolicyActivity())
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignupActivityBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        subscribeToEvents()
        setListeners()
    }

    override fun observeNavigation() {
        // Collects only while the activity is started.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun subscribeToEvents() {
        // Launched in lifecycleScope without a started gate, so events are handled for the
        // activity's whole lifecycle.
        navigator.directions.onEach { event ->
            when (event) {
                is RouteFragments.Forward -> navigateTo(event.direction)
                is RouteFragments.Exit -> finish()
                else -> navigateBack()
            }
        }.launchIn(lifecycleScope)
    }

    private fun navigateTo(route: NavDirections) {
        // Skips navigation once the activity is finishing, for example after an Exit event.
        if (isFinishing) return

        findNavController(navHostId).navigate(route)
    }

    private fun navigateBack() {
        findNavController(navHostId).navigateUp()
    }

    fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    fun showSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This is a toggle, so it hides the keyboard if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Sends the toolbar's up action through the same back handling as the system back
            // button.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity directly; previousScreen decides
        // what happens.
        viewModel.previousScreen()
    }
}
