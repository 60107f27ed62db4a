/*
 * The login screen sends the typed password to LoginViewModel and reacts to its streams for
 * loading state, system errors, captcha checks and a new-version prompt. Navigation targets are
 * bundled into a NavFromLogin and passed to the view model as Koin parameters, together with an
 * optional phone number extra. Forgot-password works as a round trip: the click goes to the view
 * model, which emits checkCaptcha; hCaptcha then runs, and only its success listener calls
 * goToForgotPassword. Connectivity and GPS callbacks show a shared banner that fades out.
 */
package com.sysania.shotl.features.login.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.SignalType
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.viewextensions.observe
import com.sysania.shotl.databinding.ActivityLoginBinding
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.forgotpassword.ui.ForgotPasswordActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsActivity
import com.sysania.shotl.features.login.domain.NavFromLogin
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.hide
import com.sysania.utils.show
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Implementing ConnectivityChecker.Consumer lets the checker started in onStart call back into
 * showMsgNoConnectivity, lowSignalGPS and noSignalGPS.
 */
class LoginActivity : BaseActivityV2(), ConnectivityChecker.Consumer, DirectionsActivity {

    private lateinit var binding: ActivityLoginBinding

    private lateinit var hCaptcha: HCaptcha

    private val viewModel: LoginViewModel by viewModel {
        parametersOf(intent.getStringExtra(CALL_PHONE_NUMBER_PARAM),
            NavFromLogin(
                Direction(ImprintActivity()),
                Direction(LegalDocumentsActivity()),
                Direction(ErrorActivity()),
                Direction(MapServiceActivity()),
                Intent(this, ForgotPasswordActivity::class.java),
                Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)),
                Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL + packageName))))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        // Must run before observeCaptcha and observeData, since both read the lateinit hCaptcha
        // and would throw UninitializedPropertyAccessException otherwise.
        initHCaptcha()
        setToolbar()

        if (FlavorManagement.instance.isFlavor(Flavor.ITOCHU)) {
            binding.btnImprint.hide()
        }

        setListeners()
        observeCaptcha()
        observeData()
    }

    override fun observeNavigation() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so navigation
        // events are not handled while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun initHCaptcha() {
        val config = HCaptchaConfig.builder()
            .siteKey("YOUR_HCAPTCHA_SITE_KEY")
            .locale(Locale.getDefault().language)
            .build()
        hCaptcha = HCaptcha.getClient(this).setup(config)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.login)

        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color ))

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

    }

    private fun observeCaptcha() {
        // This listener is the only path here to the forgot-password screen, so it opens only
        // after the captcha passes.
        hCaptcha.addOnSuccessListener {
            viewModel.goToForgotPassword()
        }

        hCaptcha.addOnFailureListener {
            Toast.makeText(this, "Error Validating Captcha", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeData() {

        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
        // A false value is ignored, so the captcha only starts when the view model reports true.
        observe(viewModel.checkCaptcha) { isOk ->
            if (isOk) hCaptcha.verifyWithHCaptcha()
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect {
                // Any other UIError value is ignored by this screen.
                if (it == LoginViewModel.UIError.NewVersionAvailable) showNewVersionAvailable()
            }
        }

    }

    private fun setListeners() {

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.btnLogin.setOnClickListener {
            // The password is read from the field at click time; the phone number reaches the view
            // model only through the intent extra.
            viewModel.login(password = binding.etPassword.text.toString())
        }

        // Only ACTION_DOWN of Enter triggers login and consumes the event, so one key press fires
        // one login; the matching ACTION_UP falls through to false.
        binding.etPassword.setOnKeyListener(View.OnKeyListener { _, keyCode, keyEvent ->
            if ((keyEvent.action == KeyEvent.ACTION_DOWN)
                && keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.login(password = binding.etPassword.text.toString())
                return@OnKeyListener true
            }
            false
        })

        binding.txtForgotPassword.setOnClickListener { viewModel.forgotPasswordClicked() }
        binding.btnImprint.setOnClickListener { viewModel.goToImprint() }
        binding.btnLegal.setOnClickListener { viewModel.gotoLegalDocuments() }
    }

    override fun showMsgNoConnectivity(signalType : SignalType.Connectivity) {


        binding.layoutAlertNoConnectivity.show()

        // LOW shows the slow-network text; every other connectivity value shows the no-network
        // text.
        when (signalType) {
            SignalType.Connectivity.LOW -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.slow_network_connection)
            else -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)
        }

        // Resetting alpha to 1 makes a repeated alert visible again even if an earlier fade left
        // it at 0.
        binding.layoutAlertNoConnectivity.alpha = 1f
        binding.layoutAlertNoConnectivity.animate().apply {
            interpolator = LinearInterpolator()
            duration = 1000
            // The banner stays fully visible for 2000 ms, then fades over 1000 ms; it is left
            // shown but transparent rather than hidden.
            alpha(0f).startDelay = 2000
            start()
        }
    }

    override fun lowSignalGPS() {
        showMsgNoSignalGPS(SignalType.GPS.POOR)
    }

    override fun noSignalGPS() {
        showMsgNoSignalGPS(SignalType.GPS.NO_SIGNAL)
    }

    private fun showMsgNoSignalGPS(signalType: SignalType.GPS) {

        binding.layoutAlertNoConnectivity.show()

        // POOR shows the weak-GPS text; NO_SIGNAL and any other value show the no-GPS text.
        when (signalType) {
            SignalType.GPS.NO_SIGNAL ->
                binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_gps)
            SignalType.GPS.POOR ->
                binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.weak_gps)
            else -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_gps)
        }

        binding.layoutAlertNoConnectivity.alpha = 1f
        binding.layoutAlertNoConnectivity.animate().apply {
            interpolator = LinearInterpolator()
            duration = 1000
            alpha(0f).startDelay = 2000
            start()
        }
    }

    fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    fun showNewVersionAvailable() {
        AlertDialog.Builder(this, R.style.myDialog)
            .setMessage(getString(R.string.new_version_available))
            .setPositiveButton(getString(R.string.accept)) { _, _ -> viewModel.goToMain() }
            .setNegativeButton(getString(R.string.go_to_google_play)) { _, _ -> viewModel.goToGooglePlay() }
            .create().show()
    }

    override fun onStart() {
        super.onStart()

        // Location updates start here and stop in onStop, keeping them paired with the visible
        // lifecycle. A new ConnectivityChecker runs on each start.
        super.initMyLocationProvider()
        super.startLocationUpdates()

        ConnectivityChecker(this, this).execute()
    }

    override fun onStop() {
        // Updates are stopped before super.onStop so they end while the activity is still in its
        // started state.
        super.stopLocationUpdates()
        super.onStop()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {
        private const val MARKET_URI = "market://details?id="
        private const val GOOGLE_PLAY_URL = "http://play.google.com/store/apps/details?id="
        /**
         * Extra key read when the view model is built; getCallingIntent does not set it, so
         * intents from that helper yield a null phone number.
         */
        private const val CALL_PHONE_NUMBER_PARAM = "phoneNumberParam"

        fun getCallingIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }
}
