/*
 * Shows a requested ride before it is booked: a map with the pickup pin and three route legs, the
 * minutes to pickup, of the ride and to the drop-off, a choice between card and on-board payment,
 * and a countdown after which the request expires. The ride and the Tap URL parameters come from
 * the launching intent and go, with the booking counter, into the view model as Koin parameters.
 * The confirm button either confirms at once or first takes payment through a Tap web view or a
 * Stripe card sheet, and both of those paths end in viewModel.confirm. View model flows drive the
 * loading state, errors, button text, web view state and the expiry popup, and they are collected
 * only while the activity is started.
 */
package com.sysania.shotl.features.requestedride.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.isPaymentsEnabledInArea
import com.sysania.domain.entities.isTotalPriceSet
import com.sysania.domain.entities.secondsToBookRN
import com.sysania.shotl.common.openPaymentMethods
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.components.map.MapManagement
import com.sysania.shotl.databinding.ActivityRequestedRideBinding
import com.sysania.shotl.databinding.PopupErrorConfirmRideBinding
import com.sysania.shotl.features.requestedride.di.secondsToBookCounterId
import com.sysania.shotl.features.payments.domain.model.PaymentsProvider
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleActivity
import com.sysania.shotl.features.tappayprovider.domain.ScreenTapState
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.utils.Constants
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RoundCap
import com.sysania.shotl.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference

/**
 * Implements OnMapReadyCallback so that setFragment can pass the activity itself to getMapAsync,
 * and onMapReady then draws the route and pin.
 */
class RequestedRideActivity : BaseActivityV2(), OnMapReadyCallback, DirectionsActivity {

    internal lateinit var binding: ActivityRequestedRideBinding
    private lateinit var bindingPopupErrorConfirmRide: PopupErrorConfirmRideBinding
    private lateinit var dialog: Dialog
    /**
     * Stays null until onMapReady runs, which is why every map call goes through safe calls.
     */
    private var mMap: GoogleMap? = null
    internal val TAG = "RequestedRideActivity"

    private val roundCap: RoundCap by inject()
    /**
     * Resolved lazily by qualifier, with the ride's secondsToBookRN as the start value. The unsafe
     * cast means the intent must carry a Ride under CURRENT_RIDE, or the first access throws.
     */
    private val secondsToBookCounter: GenericCounterUseCaseInterface by inject(qualifier = named(secondsToBookCounterId)) {
        parametersOf(
            (intent.getSerializableExtra("CURRENT_RIDE") as Ride).secondsToBookRN()
        )
    }

    /**
     * The parameter block reads secondsToBookCounter, so the counter is created together with the
     * view model. The TapUrlParams extra is cast to a non-null type, so the intent must carry it
     * as well.
     */
    val viewModel: RequestedRideViewModel by viewModel {
        parametersOf(
            intent.getSerializableExtra("CURRENT_RIDE") as Ride,
            Intent(this, TemporalVehicleActivity::class.java),
            secondsToBookCounter,
            intent.getSerializableExtra("tapUrlParams") as TapUrlParams,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached to it and before any listener
        // or collector touches its views.
        binding = ActivityRequestedRideBinding.inflate(layoutInflater)
        bindingPopupErrorConfirmRide = PopupErrorConfirmRideBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.viewModel = viewModel
        // The dialog is created here because both popups reuse this one instance, setting its
        // content anew each time.
        dialog = Dialog(this)

        // Sets up the Maps SDK before the map fragment requests its map.
        MapsInitializer.initialize(applicationContext)

        setToolbar()
        setFragment()
        drawRouteBox()
        setListeners()
        observeData()
        // The countdown starts when the screen is created. The collector in observeData shows the
        // expiry popup once the value reaches zero or less.
        viewModel.counter.startTimer()

        // For the Tap provider the web view is prepared up front but stays hidden until confirm is
        // pressed. It is passed as a WeakReference so the view model holds no strong reference to
        // the view.
        if (viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.TAP) {
            viewModel.initWebView(WeakReference(binding.webView))
        }
    }

    /**
     * Navigation events are handled by processNavigation only while the activity is at least
     * started.
     */
    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setFragment() {
        // The layout must hold a SupportMapFragment with the id map, otherwise the non-null
        // assertion throws. The map arrives asynchronously in onMapReady.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    private fun drawRouteBox() {
        val min = getString(R.string.min)
        // Each value is the minute count followed directly by the min string, for example 5 and
        // "min" give "5min".
        binding.txtTimeToPickup.text = "${viewModel.getMinutesToPickup()}$min"
        binding.txtTimeOfShotl.text = "${viewModel.getMinutesOfShotl()}$min"
        binding.txtTimeToDropoff.text = "${viewModel.getMinutesWalkingToEnd()}$min"
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { this.finish() }

        binding.layoutPayByCreditCard.setOnClickListener {
            checkPayByCreditCard()
        }
        binding.layoutPayOnBoard.setOnClickListener {
            checkPayOnBoard()
        }
        binding.btnConfirm.setOnClickListener {
            // This flavor always confirms directly and never collects payment.
            if (FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE)) {
                viewModel.confirm()
            } else {
                // Payment comes first only when payments are enabled in the area, pay-later is
                // exactly false and a total price is set. A null payLaterActivated fails the
                // check, so the ride is confirmed without payment.
                if (viewModel.ride.isPaymentsEnabledInArea()
                    && viewModel.ride.paymentsRideProperties?.payLaterActivated == false
                    && viewModel.ride.isTotalPriceSet()
                ) {
                    // Only the Tap and Stripe providers are handled here, so with any other
                    // provider pressing the button does nothing.
                    if (viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.TAP) {
                        openWebViewWithTap()
                    } else if (viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.STRIPE) {
                        // Showing the progress bar also disables the confirm button, and
                        // payWithStripe hides it again once the card sheet is shown.
                        showProgressBar()
                        lifecycleScope.launch {
                            payWithStripe(this@RequestedRideActivity)
                        }
                    }
                } else {
                    viewModel.confirm()
                }
            }
        }
    }

    private fun openWebViewWithTap() {
        binding.webView.show()
    }

    private fun checkPayByCreditCard() {
        // Both tiles are restyled on each tap, so exactly one option looks selected, and the
        // choice is stored through updatePayLater.
        binding.layoutPayByCreditCard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_on)
        binding.layoutPayOnBoard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_off)
        binding.checkboxCreditCard.setImageResource(R.drawable.round_checkbox_on)
        binding.checkboxPayOnBoard.setImageResource(R.drawable.round_checkbox_off)
        binding.txtCreditCard.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.sh_blue_gray
            )
        )
        binding.txtPayOnBoard.setTextColor(ContextCompat.getColor(this, R.color.sh_gray01))

        viewModel.updatePayLater(false)
    }

    private fun checkPayOnBoard() {
        // This mirrors checkPayByCreditCard with the styles swapped, and pay-later is set to true.
        binding.layoutPayByCreditCard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_off)
        binding.layoutPayOnBoard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_on)
        binding.checkboxCreditCard.setImageResource(R.drawable.round_checkbox_off)
        binding.checkboxPayOnBoard.setImageResource(R.drawable.round_checkbox_on)
        binding.txtCreditCard.setTextColor(ContextCompat.getColor(this, R.color.sh_gray01))
        binding.txtPayOnBoard.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.sh_blue_gray
            )
        )

        viewModel.updatePayLater(true)
    }

    private fun observeData() {

        lifecycleScope.launchWhenStarted {
            // This collector and the shared view model's collector both drive the same progress
            // bar and confirm button, so whichever emits last decides the state.
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }

        lifecycleScope.launchWhenStarted {
            // A page to open is loaded; the payment callback's token confirms the ride as paid
            // and closes the page. None leaves the current page loaded.
            viewModel.webViewUrlState.collect { state ->
                when (state) {
                    is ScreenTapState.LoadUrl -> binding.webView.loadUrl(state.url)
                    is ScreenTapState.Paid -> {
                        // The web view is hidden before confirming, so a later back press leaves
                        // the screen instead of only closing the page.
                        binding.webView.hide()
                        viewModel.confirm(paymentMethodId = state.token, paid = true)
                    }
                    ScreenTapState.None -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            sharedViewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect { showError(it) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.confirmButtonText.collect { binding.btnConfirm.text = it }
        }

        lifecycleScope.launchWhenStarted {
            // Using less-than-or-equal still triggers the popup if the counter skips past zero.
            viewModel.counter.countDown.collect { if (it <= 0) showPopupTimeExpired() }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this, R.raw.google_maps_style
            )
        )

        // Rotation is turned off so the map keeps its fixed orientation.
        mMap?.uiSettings?.isRotateGesturesEnabled = false

        drawPins()

        // The camera moves over 400 ms to the desired pickup at town zoom, and only when that
        // pickup has a location.
        viewModel.getDesiredPickupLocation()?.locationLatLng?.let {
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it,
                    Constants.MAP_ZOOM_LEVEL_TOWN
                ), 400, null
            )
        }

        // The legs are drawn in the order index 1, then 0, then 2. Any exception, for example when
        // fewer than three routes or fallbacks exist, stops the remaining legs and is only logged.
        try {
            val routes = viewModel.getShotlRoutesOfRide()
            val locationsFallback = viewModel.getShotlLocationsFallbackRouteOfRide()

            MapManagement.printRoute(
                mMap,
                routes[1],
                roundCap,
                this,
                locationsFallback[1]
            )
            MapManagement.printRoute(
                mMap,
                routes[0],
                roundCap,
                this,
                locationsFallback[0]
            )
            MapManagement.printRoute(
                mMap,
                routes[2],
                roundCap,
                this,
                locationsFallback[2]
            )
        } catch (e: Exception) {
            Log.e(TAG, "Catch print route")
        }
    }

    private fun drawPins() {
        val pick = viewModel.getPickupPointOfRide()
        val drop = viewModel.getDropoffPointOfRide()

        // Only the pickup pin is added, and only when both points exist. Its info window opens at
        // once, titled with the minutes to pickup and showing the address as its snippet.
        if (pick != null && drop != null) {
            MarkerOptions().also {
                it.position(pick.locationLatLng)
                it.icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.pin_pickup
                    )
                )
                val pickup = getString(R.string.pickup_in_min, viewModel.getMinutesToPickup())
                it.title(pickup)
                it.snippet(pick.addr)
            }.let { mMap?.addMarker(it)?.showInfoWindow() }
        }
    }

    /**
     * The progress bar and the confirm button always change together, so confirm cannot be pressed
     * while loading.
     */
    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
        deactivateButton()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
        activateButton()
    }

    /**
     * Each kind of error of the view model reaches its message or the error popup; null shows
     * nothing.
     */
    private fun showError(error: RequestedRideViewModel.UIError?) {
        // The in-progress case passes null, so its popup shows the generic something-went-wrong
        // text.
        when (error) {
            is RequestedRideViewModel.UIError.Toast -> showToast(error.msg)
            is RequestedRideViewModel.UIError.Snackbar -> showSnackbar(error.msg)
            is RequestedRideViewModel.UIError.PopupShotlNotPossible -> showShotlNotPossible(error.msg)
            is RequestedRideViewModel.UIError.PopupServiceAlreadyInProgress -> showShotlNotPossible(null)
            is RequestedRideViewModel.UIError.PopupShotlNotPossibleOutOfSchedule -> showShotlNotPossible(error.msg)
            null -> {}
        }
    }

    /**
     * Opens the saved-cards sheet; the chosen card confirms the ride, and the progress bar is
     * hidden once the sheet is shown.
     */
    private suspend fun payWithStripe(activity: RequestedRideActivity) {
        activity.openPaymentMethods(
            stripeDataProvider,
            { paymentMethodId -> viewModel.confirm(paymentMethodId = paymentMethodId) }
        )
        hideProgressBar()
    }

    internal fun showShotlNotPossible(message: String?) {
        // The content is set on the shared dialog on every call, and the title is hidden because
        // this popup uses only the subtitle.
        dialog.setContentView(bindingPopupErrorConfirmRide.root)
        bindingPopupErrorConfirmRide.txtTitle.hide()
        if (message == null) {
            bindingPopupErrorConfirmRide.txtSubtitle.text =
                getString(R.string.something_went_wrong)
        } else {
            bindingPopupErrorConfirmRide.txtSubtitle.text = message
        }
        // Accepting dismisses the popup and then finishes the activity.
        bindingPopupErrorConfirmRide.btnAccept.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    internal fun showPopupTimeExpired() {

        // Unlike the other popup, this one shows a title and cannot be cancelled, so the user has
        // to press accept.
        dialog.setContentView(bindingPopupErrorConfirmRide.root)

        bindingPopupErrorConfirmRide.txtTitle.show()
        bindingPopupErrorConfirmRide.txtTitle.text = getString(R.string.time_is_over)
        bindingPopupErrorConfirmRide.txtSubtitle.text =
            getString(R.string.current_request_expired)

        // Accepting goes through onBackPressed, so if the payment web view is visible it is closed
        // and the screen stays open.
        bindingPopupErrorConfirmRide.btnAccept.setOnClickListener {
            dialog.dismiss()
            onBackPressed()
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    private fun activateButton() {
        binding.btnConfirm.isEnabled = true
    }

    private fun deactivateButton() {
        binding.btnConfirm.isEnabled = false
    }

    // A visible payment web view is closed first instead of leaving the screen
    override fun onBackPressed() {
        if (binding.webView.visibility == View.VISIBLE) {
            binding.webView.hide()
        } else {
            super.onBackPressed()
        }
    }
}
