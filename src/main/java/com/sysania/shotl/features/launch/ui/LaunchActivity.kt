/*
 * Runs the launch screen, where the user enters a phone number with a country picker and passes it
 * to LaunchViewModel. The view model answers through flows and live data, which the activity
 * observes: a loading flag, system errors, navigation events and a captcha request. When a captcha
 * check succeeds, the same phone fields are read again and signup is requested. onCreate builds
 * the bindings and sets up hCaptcha before any observer that uses it is registered. Location
 * updates follow onStart and onStop, and a settings dialog can switch the API environment when the
 * flavor allows it.
 */
package com.sysania.shotl.features.launch.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.viewextensions.observe
import com.sysania.shotl.databinding.ActivityLaunchBinding
import com.sysania.shotl.databinding.PopupConfigEnvironmentBinding
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.ui.SignupActivity
import com.sysania.utils.FlavorManagement
import com.sysania.utils.InfoV2
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import com.sysania.utils.permissions.Permission
import com.sysania.utils.permissions.PermissionManagerActivity
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LaunchActivity : BaseActivityV2(), DirectionsActivity{

    private val TAG = "LaunchActivity"
    /**
     * The four destinations are passed by position, so their order must match what the view model
     * expects: error direction, login intent, signup intent, then legal direction. The block runs
     * on first access, which is in onCreate, so `this` is already a usable Context.
     */
    private val viewModel: LaunchViewModel by viewModel {
        parametersOf(
            Direction(ErrorActivity()),
            Intent(this, LoginActivity::class.java),
            Intent(this, SignupActivity::class.java),
            Direction(LegalDocumentsActivity())
        )
    }
    private lateinit var binding: ActivityLaunchBinding
    /**
     * Inflated once and reused every time the settings dialog opens, so radio and text states
     * carry over from the last time it was opened.
     */
    private lateinit var bindingPopupEnvironment: PopupConfigEnvironmentBinding
    private lateinit var dialog: Dialog
    private lateinit var hCaptcha: HCaptcha
    private val permissionManager: PermissionManagerActivity by inject{parametersOf(this)}
    private val info: InfoV2 by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLaunchBinding.inflate(layoutInflater)
        bindingPopupEnvironment = PopupConfigEnvironmentBinding.inflate(layoutInflater)
        // The root is stored in the inherited `view` property before it is set as content.
        view = binding.root


        setContentView(view)
        // The lifecycle owner lets layout expressions bound to the view model update while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        dialog = Dialog(this)

        /** set default country code when the SIM is not ready */
        val telephonyManager: TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState

        // The stored country is applied only when the SIM is not ready. Otherwise the picker is
        // left as it is.
        if (simState != TelephonyManager.SIM_STATE_READY) {

            val country = info.internationalization.country

            binding.ccp.setCountryForNameCode(country)

        }

        // This must run before observeCaptcha and observeData, which both use the lateinit
        // hCaptcha. Reordering them would throw UninitializedPropertyAccessException.
        initHCaptcha()
        checkPermissions()
        setInitEnvironment()
        setListeners()


        observeData()
        observeCaptcha()
    }

    private fun initHCaptcha(){
        val tag = Locale.getDefault().toLanguageTag() // ex: en-US

        val hCaptchaConfig = HCaptchaConfig.builder()
            .siteKey("YOUR_HCAPTCHA_SITE_KEY")
            .locale(tag)
            .build()

        // The client returned here is the one that gets the listeners and later runs
        // verifyWithHCaptcha.
        hCaptcha = HCaptcha.getClient(this).setup(hCaptchaConfig)

    }

    private fun observeCaptcha(){
        // The phone is rebuilt from the fields as they are when the captcha succeeds. For example,
        // "+34" and "600111222" give "+34600111222" with name code "ES". The response token is not
        // used.
        hCaptcha.addOnSuccessListener { response->

            //this is go to signup
            val cc: String = binding.ccp.selectedCountryCodeWithPlus
            val cn: String = binding.ccp.selectedCountryNameCode
            val p: String = binding.etPhone.text.toString()

            Log.d(TAG, "\uD83D\uDCDE phoneWithCountryCode: ${cc}${p}, cc: ${cn}")

            val phone: String = cc+p

            viewModel.goToSignupScreen(phoneNumber = phone, countryCode = cn)

        }

        // On failure the user only sees a toast, and the view model is not told.
        hCaptcha.addOnFailureListener {exception->

            Toast.makeText(this, "Error Validating Captcha", Toast.LENGTH_SHORT).show()

        }
    }

    override fun onStart() {
        super.onStart()

        // Updates start on every onStart and stop in onStop, before super.onStop runs.
        super.initMyLocationProvider()
        super.startLocationUpdates()
    }

    override fun onStop() {
        super.stopLocationUpdates()
        super.onStop()
    }

    override fun observeNavigation() {

        //Navigate
        this.lifecycleScope.launchWhenStarted {
            // Each navigation event is passed to processNavigation while the activity is at least
            // started.
            viewModel.navigate.collect { navigationEvent ->
                processNavigation(navigationEvent)
            }
        }
    }

    private fun checkPermissions(){
        // The callback receives a permission-to-granted map. allGranted stays true only if every
        // value is true, so an empty map also counts as granted and starts location updates.
        permissionManager.request(Permission.Phone).checkDetailedPermission{ permissions ->
            var allGranted: Boolean = true

            for (permission in permissions) {
                if (!permission.value){
                    allGranted = false
                }
            }

            if (allGranted) {
                Log.d(TAG, "Permission Granted")

                //init location provider
                super.initMyLocationProvider()
                super.startLocationUpdates()
            } else {
                Log.d(TAG, "Permission Denied")
            }

        }
    }

    private fun setInitEnvironment(){

        // When switching is enabled, a stored environment is kept and the default is set only if
        // none exists. When disabled, the settings button is hidden and the default is always
        // applied, replacing any stored choice.
        if(FlavorManagement.instance.config.environmentEnable){

            binding.btnSettings.show()

            val environment = viewModel.getEnvironment()

            //Set default Environment if empty
            if (environment == null) {
                Log.d(TAG, "API Environment Init: ${FlavorManagement.instance.config.apiUrlV2}")
                viewModel.setDefaultEnvironment()
            } else{
                Log.d(TAG, "API Environment Init: $environment")
            }
        }else{

            binding.btnSettings.hide()
            Log.d(TAG, "API Environment Init: ${FlavorManagement.instance.config.apiUrlV2}")
            viewModel.setDefaultEnvironment()

        }

    }

    private fun sendPhoneNumber() {

        val cc: String = binding.ccp.selectedCountryCodeWithPlus
        val cn: String = binding.ccp.selectedCountryNameCode
        val p: String = binding.etPhone.text.toString()

        Log.d(TAG, "\uD83D\uDCDE phoneWithCountryCode: ${cc}${p}, cc: ${cn}")

        // The dial code and the raw field text are joined without trimming, so an empty field
        // sends only the code, such as "+34".
        val phone: String = cc+p

        viewModel.sendPhone(phoneNumber = phone, countryCode = cn)

    }
    private fun setListeners() {

        binding.btnLogin.setOnClickListener {

            sendPhoneNumber()

        }

        // Each opening sets the content and the button listeners again. setOnClickListener
        // replaces the earlier listeners rather than adding to them.
        binding.btnSettings.setOnClickListener {

            dialog.setContentView(bindingPopupEnvironment.root)

            val environment = viewModel.getEnvironment()
            if (environment != null) {
                // An unknown environment value leaves the radios as they were on the last opening.
                when(environment){
                    "SANDBOX" -> {

                        bindingPopupEnvironment.includedLayoutEnvironment.rbSandbox.isChecked = true
                    }
                    "STAGING" -> {
                        bindingPopupEnvironment.includedLayoutEnvironment.rbStaging.isChecked = true
                    }
                    "PRO" -> {
                        bindingPopupEnvironment.includedLayoutEnvironment.rbPro.isChecked = true
                    }
                    "LOCAL" -> {
                        bindingPopupEnvironment.includedLayoutEnvironment.rbLocal.isChecked = true
                        val urlLocal = viewModel.getUrlLocal()
                        bindingPopupEnvironment.includedLayoutEnvironment.etUrlEnvironment.setText(urlLocal)
                    }
                }
            }

            bindingPopupEnvironment.btnConfirm.setOnClickListener {

                // The radios are checked in the order staging, pro, sandbox, local, and the first
                // one checked wins. If none is checked, no setter runs, but the view model still
                // reloads and the dialog closes.
                if (bindingPopupEnvironment.includedLayoutEnvironment.rbStaging.isChecked){
                    viewModel.setUrlEnvironmentSTAGING()
                }else if (bindingPopupEnvironment.includedLayoutEnvironment.rbPro.isChecked){
                    viewModel.setUrlEnvironmentPRO()
                }else if (bindingPopupEnvironment.includedLayoutEnvironment.rbSandbox.isChecked){
                    viewModel.setUrlEnvironmentSANDBOX()
                }else if (bindingPopupEnvironment.includedLayoutEnvironment.rbLocal.isChecked){
                    val localUrl = bindingPopupEnvironment.includedLayoutEnvironment.etUrlEnvironment.text.toString()
                    viewModel.setUrlEnvironmentLOCAL(localUrl)
                }

                viewModel.reload()

                dialog.dismiss()
            }

            bindingPopupEnvironment.btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        }

        // On gaining focus the header views are hidden and the phone group moves up. Nothing
        // reverses this when focus is lost.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus){

                //remove views at the top
                binding.txtWelcome.hide()
                binding.txtSubtitle.hide()
                binding.imgVehicle.hide()
                binding.btnLogin.show()

                //move the group phone up
                binding.layoutPhone.animateMoveUp { }
                // Each disclaimer becomes visible only when its own animation ends, through
                // withEndAction.
                binding.txtLegalDisclaimerHeader.animateMoveUp { binding.txtLegalDisclaimerHeader.show() }
                binding.txtLegalDisclaimerFooter.animateMoveUp { binding.txtLegalDisclaimerFooter.show() }

            }
        }

        // An Enter key-down submits the number just like the login button and is consumed. The
        // key-up and other keys return false, so the field handles them normally.
        binding.etPhone.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                sendPhoneNumber()
                true
            } else {
                false
            }
        }
    }

    /**
     * translationY sets an absolute offset of -550 px over 200 ms, so repeated focus does not move
     * the view further.
     */
    private fun View.animateMoveUp(action: () -> Unit){
        val animationSpeed = 200L
        val valueY: Float = -550f

        animate().apply {

            duration = animationSpeed
            translationY(valueY)
            withEndAction { action.invoke() }

        }.start()
    }

    private fun observeData(){

        //Loading
        this.lifecycleScope.launchWhenStarted {
            // Each emitted loading flag shows or hides the included progress bar.
            viewModel.showLoading.collect { show ->
                if (show) showProgressBar() else hideProgressBar()
            }
        }

        // True starts a verification, whose result comes back to the listeners added in
        // observeCaptcha.
        observe(viewModel.checkCaptcha){
            if (it){
                hCaptcha.verifyWithHCaptcha()
            }
        }

        this.lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { error ->
                showSystemError(error)
            }
        }

    }

    private fun showProgressBar(){
        val progressBar = binding.includedProgressBar.progressBar
        progressBar.show()
    }

    private fun hideProgressBar(){
        val progressBar = binding.includedProgressBar.progressBar
        progressBar.hide()
    }


    /**
     * Back sends the user to the home screen without calling super, so this activity is not
     * finished and stays in its task.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


}
