/*
 * Shows the screen where a ride is set up before it is requested: one-way or round trip,
 * passengers or packages, the passenger count within the area's limit, wheelchair and passenger
 * fare types. The Ride comes in as the "CURRENT_RIDE" extra. Koin passes it, with four target
 * Intents, to the view model, and both the activity and the view model change that same ride
 * object in place. onCreate first draws the initial state from viewModel.ride, then wires the
 * click listeners and collects the view model's flows for loading, errors, wheelchair state and
 * navigation. A single lazily built Dialog is reused for every popup.
 */
package com.sysania.shotl.features.chooseride.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.api.shotl.responses.ShotlNewAPIError
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.SignalType
import com.sysania.domain.entities.Singleton
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.isRideNowEnabled
import com.sysania.domain.entities.isScheduleRideEnabled
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.components.dialogs.RideErrorDialogFragment
import com.sysania.shotl.common.viewextensions.observe
import com.sysania.shotl.databinding.ActivityChooseRideBinding
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.fares.domain.toView
import com.sysania.shotl.features.fares.ui.PassengerFareTypeActivity
import com.sysania.shotl.features.requestedride.ui.RequestedRideActivity
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideActivity
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.Constants
import com.sysania.utils.DrawableManagement
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.hide
import com.sysania.utils.show
import com.sysania.utils.textBold
import com.sysania.utils.textColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also acts as the ConnectivityChecker consumer, so the checker started in onResume reports back
 * through showMsgNoConnectivity.
 */
class ChooseRideActivity : BaseActivityV2(), ConnectivityChecker.Consumer {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityChooseRideBinding

    /**
     * The block only runs when viewModel is first read, which happens in onCreate at the
     * data-binding assignment. If the "CURRENT_RIDE" extra is missing or is not a Ride, the cast
     * throws at that point.
     */
    private val viewModel: ChooseRideViewModel by viewModel {
        // The four Intents have the same type, so the order of these arguments is part of what the
        // view model's definition receives.
        parametersOf(
            intent.getSerializableExtra("CURRENT_RIDE") as Ride,
            Intent(this, RequestedRideActivity::class.java),
            Intent(this, AddScheduleRideActivity::class.java),
            Intent(this, ErrorActivity::class.java),
            Intent(this, PassengerFareTypeActivity::class.java)
        )
    }

    /**
     * Shared app-wide object; this class only writes its back-button flag, in onBackPressed.
     */
    private val singleton = Singleton.instance

    /**
     * Together with the next flag, this is kept exclusive by selectChoosePassengers and
     * selectChoosePackages: exactly one of the two is true.
     */
    private var rideToTransportPassengersSelected = true

    private var rideToTransportPackagesSelected = false

    /**
     * Every popup calls setContentView on this one instance, so showing a new popup replaces the
     * content of the previous one instead of stacking a second dialog.
     */
    private val dialog by lazy { Dialog(this) }

    /**
     * Built on first use in setAdapter from the ride's fare-type counts converted by toView. Later
     * changes go through updateItems in the result callback, not through a new adapter.
     */
    private val passengerFareTypesAdapter by lazy { PassengerFareTypesAdapter(viewModel.ride.passengersFareTypesCount.toView(viewModel.ride)) }

    /**
     * The order matters: the binding must exist before any setup step. setBox runs before
     * showOrHideButtonsByArea, so the HYBRID handling there can override the one-way/round-trip
     * styling that setBox applied. Listeners and flow collection are attached only after the
     * initial state is drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseRideBinding.inflate(layoutInflater)

        // view is a property of BaseActivityV2; it is set to the inflated root before that root
        // becomes the content view.
        view = binding.root

        setContentView(view)

        // Both the screen layout and the included fare-type layout bind to the same view model
        // instance.
        binding.viewModel = viewModel
        binding.layoutPassengerFareTypes.viewModel = viewModel

        setToolbar()

        setAdapter()

        setBox()

        showOrHideButtonsByArea()

        // Only the MYBUXI flavor restyles the info text, to 16sp, primary colour and bold.
        if (FlavorManagement.instance.isFlavor(Flavor.MYBUXI)) {
            binding.txtMsgInfo.setTextSize(16f)
            binding.txtMsgInfo.textColor(R.color.colorPrimary)
            binding.txtMsgInfo.textBold()
        }

        setListeners()
        observeData()
    }

    /**
     * Each emitted navigation event is processed. Collection runs only while the activity is at
     * least STARTED.
     */
    override fun observeNavigation() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so navigation
        // events are not acted on while the screen is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new checker is built on every resume, so connectivity is checked again each time the
        // screen returns to the foreground.
        val connectivityChecker = ConnectivityChecker(this, this)
        connectivityChecker.execute()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)

        // An empty title leaves the toolbar showing only the up arrow.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

    }

    private fun setAdapter() {
        binding.layoutPassengerFareTypes.rvPassengerFareTypes.layoutManager = LinearLayoutManager(this)
        binding.layoutPassengerFareTypes.rvPassengerFareTypes.adapter = passengerFareTypesAdapter
    }

    /**
     * The switch starts from the ride's stored isRoundTrip value. For example, an incoming
     * round-trip ride goes through selectChooseRT, which also disables the ride-now button. Only
     * the CARLES flavor shows the passengers/packages chooser, yet every flavor starts in
     * passenger mode with the count box visible.
     */
    private fun setBox() {
        if (viewModel.ride.scheduleRideProperties.isRoundTrip)
            selectChooseRT()
        else selectChooseOW()

        val isFlavorCarles = FlavorManagement.instance.isFlavor(Flavor.CARLES)

        if (isFlavorCarles) {
            show(binding.layoutChoosePassengersPackage)
            hide(binding.separatorAddrPassengers)
            hide(binding.txtMsgInfo)
        } else {
            hide(binding.layoutChoosePassengersPackage)
            show(binding.separatorAddrPassengers)
            show(binding.txtMsgInfo)
        }

        // Areas without a configured maxPassengers fall back to
        // Constants.MAX_PASSENGERS_PREDETERMINATE.
        val maxPassengersArea = viewModel.ride.area?.config?.maxPassengers ?: Constants.MAX_PASSENGERS_PREDETERMINATE

        selectChoosePassengers()
        show(binding.layoutPassengersSelected)

        printBoxPassengers(viewModel.ride.passengers, maxPassengersArea)
    }

    /**
     * Only redraws the text and icons; the bounds are enforced by the plus and minus click
     * handlers. For example, with n=3 and max=4 the text reads "3" plus the plural string, minus
     * is on and plus is on. With n=4 and max=4, plus shows the off drawable.
     */
    private fun printBoxPassengers(nPassengers: Int, maxPassengersArea: Int) {


        // A count of 1 uses the singular string and greys out minus, because the minus handler
        // never goes below 1.
        if (nPassengers == 1) {

            binding.txtNPassengers.text = getString(R.string.one_passenger)

            binding.imgMinusPassengers.setImageResource(R.drawable.minus_off)

            DrawableManagement.setImageDrawable(this, binding.imgPlusPassengers, R.drawable.plus_on, R.color.colorPrimary)

        } else {

            binding.txtNPassengers.text = "$nPassengers ${getString(R.string.passengers)}"

            binding.imgMinusPassengers.setImageResource(R.drawable.minus_on)

            // Plus switched off once the maximum number of passengers is reached

            if (nPassengers < maxPassengersArea) {
                DrawableManagement.setImageDrawable(this, binding.imgPlusPassengers, R.drawable.plus_on, R.color.colorPrimary)

            } else {
                DrawableManagement.setImageDrawable(this, binding.imgPlusPassengers, R.drawable.plus_off, R.color.colorPrimary)
            }

        }

    }

    /**
     * Chooses which action buttons appear from the two area checks on the ride. The four
     * when-branches cover every combination of the two booleans. Afterwards, HYBRID areas always
     * lose the round-trip option.
     */
    private fun showOrHideButtonsByArea() {

        val rideNowEnabled = viewModel.ride.isRideNowEnabled()
        val scheduleRideEnabled = viewModel.ride.isScheduleRideEnabled()

        when {

            (rideNowEnabled && scheduleRideEnabled) -> {
                show(binding.btnRideNow)
                show(binding.layoutBtnScheduleRide)

                // margin of scroll view

                val params = binding.scrollView.layoutParams as RelativeLayout.LayoutParams
                // With both buttons at the bottom, the scroll view gets a bottom margin equal to
                // the two-button height so its last content is not hidden behind them.
                params.setMargins(0, 0, 0, resources.getDimension(R.dimen.shotl_button_total_height_two_buttons).toInt())
                binding.scrollView.layoutParams = params
            }

            (rideNowEnabled && !scheduleRideEnabled) -> {
                show(binding.btnRideNow)
                hide(binding.layoutBtnScheduleRide)
            }

            (!rideNowEnabled && scheduleRideEnabled) -> {
                hide(binding.btnRideNow)
                show(binding.layoutBtnScheduleRide)

                // With ride-now hidden, the schedule button block is pinned to the parent's bottom
                // edge.
                val params = binding.layoutBtnScheduleRide.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                binding.layoutBtnScheduleRide.layoutParams = params
            }

            (!rideNowEnabled && !scheduleRideEnabled) -> {
                hide(binding.btnRideNow)
                hide(binding.layoutBtnScheduleRide)
            }

        }

        handleOnewayTripOnlyInArea()
    }

    /**
     * For HYBRID areas the round-trip button is removed and the one-way button takes the
     * single-switch background. isRoundTrip on the ride is not changed here.
     */
    private fun handleOnewayTripOnlyInArea() {

            val transportModeArea = viewModel.ride.area?.transportMode

            // When area is Hybrid but only supports One way
            if (transportModeArea == TransportMode.HYBRID) {
                binding.btnRoundTrip.setVisibility(View.GONE);
                binding.btnOneWay.setBackgroundResource(R.drawable.background_custom_switch)
            }


    }

    /**
     * Each listener acts on viewModel.ride as it is at click time, so changes made by the view
     * model or by the fare-type result are picked up.
     */
    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.btnOneWay.setOnClickListener { selectChooseOW() }
        binding.btnRoundTrip.setOnClickListener { selectChooseRT() }
        binding.btnChoosePassengers.setOnClickListener { selectChoosePassengers() }
        binding.btnChoosePackages.setOnClickListener { selectChoosePackages() }

        // Lower bound is 1: at 1 passenger a tap does nothing. For example, at 3 passengers a tap
        // stores 2 in the view model and redraws the box.
        binding.imgMinusPassengers.setOnClickListener{
            var maxPassengersArea = viewModel.ride.area?.config?.maxPassengers ?: Constants.MAX_PASSENGERS_PREDETERMINATE
            var nPassengers = viewModel.ride.passengers

            if (nPassengers > 1) {
                nPassengers--
                viewModel.setPassengersRide(nPassengers)
                printBoxPassengers(nPassengers, maxPassengersArea)
            }
        }
        // Upper bound is the area maximum or its fallback. For example, with max 8 a tap at 8
        // passengers does nothing, while a tap at 7 stores 8 and turns plus off.
        binding.imgPlusPassengers.setOnClickListener {
            var maxPassengersArea = viewModel.ride.area?.config?.maxPassengers ?: Constants.MAX_PASSENGERS_PREDETERMINATE
            var nPassengers = viewModel.ride.passengers

            if (nPassengers < maxPassengersArea) {
                nPassengers++
                viewModel.setPassengersRide(nPassengers)
                printBoxPassengers(nPassengers, maxPassengersArea)
            }
        }
        binding.btnWheelchair.setOnClickListener { viewModel.activateOrDeactivateWheelchair() }
        binding.btnRideNow.setOnClickListener { viewModel.quote() }
        binding.btnScheduleRide.setOnClickListener {

            // Scheduling needs pickup, dropoff and area. If any is null, the schedule flow is not
            // entered and showToast is called with null.
            if (viewModel.ride.desiredPickupLocation != null && viewModel.ride.desiredDropoffLocation != null && viewModel.ride.area != null) {

                // The shared fields are handed to the schedule-rides use case before navigating,
                // so the next screen can take them from there. The !! reads are covered by the
                // null checks just above.
                val scheduleRidesUseCase = DependencyProviderUseCases.provideUCScheduleRides()

                scheduleRidesUseCase.setCommonInfoForAllScheduleRides(
                    viewModel.ride.desiredPickupLocation!!,
                    viewModel.ride.desiredDropoffLocation!!,
                    viewModel.ride.passengers,
                    viewModel.ride.wheelchair, viewModel.ride.area!!,
                    viewModel.ride.scheduleRideProperties.isRoundTrip,
                    viewModel.ride.passengersFareTypesCount
                )

                viewModel.goToScheduleRide()
            }
            else showToast(null)

        }

        binding.layoutPassengerFareTypes.btnGoToPassengerFareTypes.setOnClickListener {
            // The view model holds one Intent, so the extra put here travels with the launch.
            viewModel.passengerTypesActivityIntent.putExtra("CURRENT_RIDE", viewModel.ride)
            resultLauncher.launch(viewModel.passengerTypesActivityIntent)
        }

    }

    /**
     * Marks the ride as one-way and makes ride-now fully opaque and enabled. HYBRID areas keep the
     * single-switch background that handleOnewayTripOnlyInArea also uses.
     */
    private fun selectChooseOW() {

        binding.btnOneWay.setTextColor(ContextCompat.getColor(this, R.color.sh_white))
        binding.btnRoundTrip.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

        val transportModeArea = viewModel.ride.area?.transportMode

        if (transportModeArea == TransportMode.HYBRID) binding.btnOneWay.setBackgroundResource(R.drawable.background_custom_switch)

        else binding.btnOneWay.setBackgroundResource(R.drawable.background_custom_switch_choose_left_on)
        binding.btnRoundTrip.setBackgroundResource(R.drawable.background_custom_switch_choose_right_off)

        binding.imgArrow.setImageResource(R.drawable.arrow_ow)

        viewModel.ride.scheduleRideProperties.isRoundTrip = false

        binding.btnRideNow.alpha = 1f

        activateButtonShotl()
    }

    /**
     * Marks the ride as round trip. Ride-now is dimmed to half opacity and disabled, so only
     * scheduling is possible for a round trip.
     */
    private fun selectChooseRT() {

        binding.btnOneWay.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        binding.btnRoundTrip.setTextColor(ContextCompat.getColor(this, R.color.sh_white))

        binding.btnOneWay.setBackgroundResource(R.drawable.background_custom_switch_choose_left_off)
        binding.btnRoundTrip.setBackgroundResource(R.drawable.background_custom_switch_choose_right_on)

        binding.imgArrow.setImageResource(R.drawable.arrow_rt)

        viewModel.ride.scheduleRideProperties.isRoundTrip = true

        binding.btnRideNow.alpha = 0.5f

        deactivateButtonShotl()
    }

    /**
     * Shows the passenger count box and highlights the left half of the chooser.
     * selectChoosePackages mirrors this exactly.
     */
    private fun selectChoosePassengers() {

        show(binding.layoutPassengersSelected)
        hide(binding.layoutPackagesSelected)

        rideToTransportPassengersSelected = true
        rideToTransportPackagesSelected = false

        DrawableManagement.setImageDrawable(this, binding.imgChoosePassengers, R.drawable.choose_passengers, R.color.sh_white)
        DrawableManagement.setImageDrawable(this, binding.imgChoosePackages, R.drawable.choose_package, R.color.colorPrimary)

        binding.layoutBtnChoosePassengers.setBackgroundResource(R.drawable.background_custom_switch_choose_left_on)
        binding.layoutBtnChoosePackages.setBackgroundResource(R.drawable.background_custom_switch_choose_right_off)

    }

    private fun selectChoosePackages()  {

        hide(binding.layoutPassengersSelected)
        show(binding.layoutPackagesSelected)

        rideToTransportPassengersSelected = false
        rideToTransportPackagesSelected = true

        DrawableManagement.setImageDrawable(this, binding.imgChoosePassengers, R.drawable.choose_passengers, R.color.colorPrimary)
        DrawableManagement.setImageDrawable(this, binding.imgChoosePackages, R.drawable.choose_package, R.color.sh_white)

        binding.layoutBtnChoosePassengers.setBackgroundResource(R.drawable.background_custom_switch_choose_left_off)
        binding.layoutBtnChoosePackages.setBackgroundResource(R.drawable.background_custom_switch_choose_right_on)

    }

    /**
     * Driven by the view model's showLoading flow, shown for true and hidden for false.
     */
    fun showProgressBar() {
        show(binding.includedProgressBar.progressBar)
    }

    fun hideProgressBar() {
        hide(binding.includedProgressBar.progressBar)
    }

    /**
     * The three StateFlow-style collectors run only while the activity is started.
     * wheelchairEnabled goes through the observe extension instead, and only its
     * AreaDisabledProfileEnabled value opens a popup.
     */
    private fun observeData() {

        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect { showError(it) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.activateWheelchair.collect { binding.btnWheelchair.isSelected = it }
        }

        observe(viewModel.wheelchairEnabled) {
            when(it) {
                ChooseRideViewModel.UIWheelchair.AreaDisabledProfileEnabled -> showPopupInfoNoWheelchair()
                else -> { }
            }
        }

    }

    /**
     * Registered in a property initializer, so it is in place before the activity reaches STARTED,
     * which registerForActivityResult requires. Other result codes leave the ride untouched.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data = result.data
                // A RESULT_OK result must carry a Ride under "CURRENT_RIDE" or this cast throws.
                // The fare-type counts and the passengers they add up to are copied back; every
                // other field of the local ride is kept.
                val currentRide: Ride = data?.getSerializableExtra("CURRENT_RIDE") as Ride


                // The counts are assigned first, so the adapter refresh below converts the updated
                // counts. The passenger total goes through the view model setter.
                viewModel.ride.passengersFareTypesCount = currentRide.passengersFareTypesCount
                viewModel.setPassengersRide(currentRide.passengers)
                passengerFareTypesAdapter.updateItems(viewModel.ride.passengersFareTypesCount.toView(viewModel.ride))

            }
        }

    /**
     * Each kind of error of the view model reaches its own message or popup; null shows nothing.
     */
    private fun showError(error: ChooseRideViewModel.UIError?) {
        when (error) {
            is ChooseRideViewModel.UIError.Toast -> showToast(error.msg)
            is ChooseRideViewModel.UIError.Snackbar -> showSnackbar(error.msg)
            is ChooseRideViewModel.UIError.PopupShotlNotPossibleOutOfSchedule -> showShotlNotPossibleOutOfSchedule(error.msg)
            is ChooseRideViewModel.UIError.PopupShotlNotPossible -> showShotlNotPossible(error.msg)
            is ChooseRideViewModel.UIError.PopupServiceAlreadyInProgress -> showRideAlreadyInProgress()
            is ChooseRideViewModel.UIError.PopupAntiCannibalizationError -> showAntiCannibalizationPopup(error.apiError.error)
            null -> {}
        }
    }

    /**
     * A null API error shows nothing. The fixed tag names the dialog fragment in the fragment
     * manager.
     */
    fun showAntiCannibalizationPopup(antiCannibalizationMessage: ShotlNewAPIError?){
        antiCannibalizationMessage?.let {
            RideErrorDialogFragment.newInstance(it).show(
                supportFragmentManager,
                "RideErrorDialogFragment"
            )
        }
    }

    /**
     * The transparent window background lets the popup layout's own shape show. A null or empty
     * message falls back to the generic "something went wrong" text.
     */
    fun showShotlNotPossible(errorMsg: String?) {

        dialog.setContentView(R.layout.popup_shotl_not_possible)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtBtnAccept = dialog.findViewById(R.id.btnAccept) as TextView?
        val errorMsgTv = dialog.findViewById(R.id.error_msg) as TextView?

        if (errorMsg.isNullOrEmpty())
            errorMsgTv?.text = getString(R.string.something_went_wrong)
        else errorMsgTv?.text = errorMsg

        txtBtnAccept?.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Uses the same layout as showShotlNotPossible, but replaces its title with the
     * out-of-schedule wording.
     */
    fun showShotlNotPossibleOutOfSchedule(errorMsg: String?) {

        dialog.setContentView(R.layout.popup_shotl_not_possible)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val title = dialog.findViewById(R.id.title_shotl_not_possible) as TextView?
        val txtBtnAccept = dialog.findViewById(R.id.btnAccept) as TextView?
        val errorMsgTv =  dialog.findViewById(R.id.error_msg) as TextView?

        title?.text = getString(R.string.we_can_not_take_you_now)

        if (errorMsg.isNullOrEmpty())
            errorMsgTv?.text = getString(R.string.something_went_wrong)
        else errorMsgTv?.text = errorMsg

        txtBtnAccept?.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * "Go to ride" leaves this screen through onBackPressed, which sets the shared back flag and
     * finishes, and then closes the popup. The close button only dismisses.
     */
    fun showRideAlreadyInProgress() {

        dialog.setContentView(R.layout.popup_see_service)
        val btnGoToRide = dialog.findViewById(R.id.btn_go_to_ride) as Button?
        val btnCloseDialog = dialog.findViewById(R.id.close_popup) as Button?

        btnGoToRide?.setOnClickListener{
            onBackPressed()
            dialog.dismiss()
        }

        btnCloseDialog?.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Opened from the wheelchairEnabled observer when the area disables wheelchair while the
     * profile has it enabled.
     */
    private fun showPopupInfoNoWheelchair() {
        dialog.setContentView(R.layout.popup_alert_wheelchair_disabled)

        val txtBtnAccept = dialog.findViewById(R.id.btnAccept) as TextView?

        txtBtnAccept?.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Called by selectChooseOW; its counterpart is called by selectChooseRT, so ride-now is
     * enabled only for one-way trips.
     */
    fun activateButtonShotl() {
        binding.btnRideNow.isEnabled = true
    }

    fun deactivateButtonShotl() {
        binding.btnRideNow.isEnabled = false
    }

    fun activateButtonScheduleRide() {
        binding.btnScheduleRide.isEnabled = true
    }

    fun deactivateButtonScheduleRide() {
        binding.btnScheduleRide.isEnabled = false
    }

    /**
     * Every exit here, whether the toolbar arrow, the system back or the popup button, sets the
     * shared flag before finishing, so other code can tell that this screen was left by going
     * back.
     */
    override fun onBackPressed() {
        singleton.backBtnChooseRideActivityIsClicked = true
        finish()
    }

    /**
     * Only NO_SIGNAL and LOW set a message; any other signal type shows the banner with whatever
     * text it already had.
     */
    override fun showMsgNoConnectivity(signalType: SignalType.Connectivity) {

        show(binding.layoutAlertNoConnectivity)
        when (signalType) {
            SignalType.Connectivity.NO_SIGNAL -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)
            SignalType.Connectivity.LOW -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.slow_network_connection)
            else -> {}
        }

        // Alpha is reset to 1 on every call, so each report restarts the cycle: the banner stays
        // opaque for 2 seconds, then fades to invisible over 1 second.
        binding.layoutAlertNoConnectivity.alpha = 1f

        binding.layoutAlertNoConnectivity.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(1000)
            .alpha(0f)
            .setStartDelay(2000)
            .start()

    }

    companion object {

        /**
         * Stores the ride under the same "CURRENT_RIDE" key that the view model's Koin parameters
         * read from the intent.
         */
        fun getCallingIntent(context: Context, newRide: Ride): Intent =
            Intent(context, ChooseRideActivity::class.java).apply {
                putExtra("CURRENT_RIDE", newRide)
            }
    }
}
