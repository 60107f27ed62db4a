/*
 * Shows a cart of scheduled rides for confirmation: the route summary, the passenger count, a list
 * of rides, the total price and a choice of how to pay. onCreate inflates the bindings and fills
 * the fixed views from view-model getters. It then starts coroutines that collect the view model's
 * flows for loading, errors, rides and web-view URL state while the activity is started. The
 * confirm button goes to proceedWithRide, which either confirms straight away or first gets a
 * payment token from a Tap web view or a Stripe payment sheet, then passes it to
 * confirmScheduleRides. The view model's payLaterActivated flag is set by the two payment options
 * and read on confirm, and one Dialog is shared by the three popups.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Ride
import com.sysania.shotl.BuildConfig
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.openPaymentMethods
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.viewextensions.activateButton
import com.sysania.shotl.common.viewextensions.deactivateButton
import com.sysania.shotl.databinding.ActivityConfirmPrebookingBinding
import com.sysania.shotl.databinding.PayOnBoardAlertDialogBinding
import com.sysania.shotl.databinding.PopupCancelAllScheduleRidesBinding
import com.sysania.shotl.databinding.PopupDeleteBookingBinding
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.payments.domain.model.PaymentsProvider
import com.sysania.shotl.features.scheduleride.confirm.domain.NavigationFromConfirmScheduleRide
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideActivity
import com.sysania.shotl.features.tappayprovider.domain.ScreenTapState
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.translucent.ui.TranslucentActivity
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.PriceFormatter
import com.sysania.utils.hide
import com.sysania.utils.show
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the view for the ride list adapter (showPopupDeleteScheduleRide) and as a
 * DirectionsActivity whose navigation events come from the view model's navigate flow.
 */
class ConfirmScheduleRideActivity : BaseActivityV2(), IConfirmScheduleRide.View, DirectionsActivity {

    companion object {
        /**
         * Builds an explicit intent for this screen and adds no extras to it.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, ConfirmScheduleRideActivity::class.java)
        }
    }

    private val TAG = "ConfirmScheduleRideActivity"
    /**
     * Built when the activity is constructed, before any binding exists; setAdapter attaches it to
     * the list and sets its round-trip mode.
     */
    private val adapter = ConfirmScheduleRidesAdapter(this)

    private lateinit var bindingPopupCancelAllScheduleRides: PopupCancelAllScheduleRidesBinding
    private lateinit var bindingPopupDeleteScheduleRide: PopupDeleteBookingBinding
    private lateinit var bindingPopupPayOnBoardDialog: PayOnBoardAlertDialogBinding
    private lateinit var binding: ActivityConfirmPrebookingBinding
    /**
     * One Dialog serves the cancel-all, delete-ride and pay-on-board popups; each popup swaps in
     * its own content view before show, so only one can be open at a time.
     */
    private lateinit var dialog: Dialog
    private var menu: Menu? = null

    /**
     * The Koin delegate is lazy, so this block first runs at the binding.viewModel assignment in
     * onCreate, when the launching intent is available. The navigation bundle, the schedule-rides
     * use case and the Tap URL params read from the "tapUrlParams" extra are handed over
     * positionally through parametersOf.
     */
    private val viewModel: ConfirmScheduleRideViewModel by viewModel(parameters = {
        val navigation = NavigationFromConfirmScheduleRide(Direction(RequestScheduleRideActivity()),
                Intent(this, TranslucentActivity::class.java),
                Direction(ErrorActivity()),
                Intent(this, ChooseRideActivity::class.java))
        val scheduleRidesUseCase = DependencyProviderUseCases.provideUCScheduleRides()
        val tapUrlParams: TapUrlParams = intent.getSerializableExtra("tapUrlParams") as TapUrlParams
        parametersOf(navigation, scheduleRidesUseCase, tapUrlParams)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every binding is inflated before the setup calls below, because each of them reads views
        // from these bindings.
        binding = ActivityConfirmPrebookingBinding.inflate(layoutInflater)
        bindingPopupDeleteScheduleRide = PopupDeleteBookingBinding.inflate(layoutInflater)
        bindingPopupPayOnBoardDialog = PayOnBoardAlertDialogBinding.inflate(layoutInflater)
        bindingPopupCancelAllScheduleRides =
            PopupCancelAllScheduleRidesBinding.inflate(layoutInflater)

        view = binding.root
        setContentView(view)

        // Gives the layout's data-binding expressions access to the view model. This first access
        // also creates the view model.
        binding.viewModel = viewModel
        dialog = Dialog(this)

        setToolbar()
        setAdapter()
        setBox()
        checkVisibilityPayments()
        setListeners()
        observeData()

        // Only the Tap provider needs the embedded web view. It is passed as a WeakReference, so
        // holding it does not keep the view alive after the activity goes away.
        if(viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.TAP ) viewModel.initWebView(
            WeakReference(binding.webView))
    }

    /**
     * launchWhenStarted suspends collection while the activity is stopped and resumes it when the
     * activity starts again.
     */
    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) showProgressBar() else hideProgressBar()
            }
        }
        // This loading flag only toggles clickability of the confirm button and leaves its look
        // alone, unlike showProgressBar, which also calls the deactivateButton extension.
        lifecycleScope.launchWhenStarted {
            sharedViewModel.showLoading.collect {
                if (it) deactivateButtonConfirm() else activateButtonConfirm()
            }
        }
        lifecycleScope.launchWhenStarted {
            // Each error is logged first; a null value is then ignored without showing anything.
            viewModel.showError.collect {
                Log.e(TAG, it.toString())
                when (it) {
                    is ConfirmScheduleRideViewModel.UIError.Snackbar -> showSnackbar(it.msg)
                    is ConfirmScheduleRideViewModel.UIError.Toast -> showToast(it.msg)
                    null -> {}
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showRides.collect { event ->
                event.let { scheduleRides ->
                    setTotalPrice(scheduleRides)
                    // In a round trip, an empty list hides the rides list. In a one-way trip, an
                    // empty list is still handed to the adapter, so the list shows no rows.
                    if (scheduleRides.isEmpty() && viewModel.isRoundTrip()) {
                        hide(binding.rvNewsPrebookings)
                        binding.txtAddAnotherBooking.text = getString(R.string.round_trip_enabled)
                    } else {
                        adapter.setScheduleRides(scheduleRides)
                        show(binding.rvNewsPrebookings)
                        if (viewModel.isRoundTrip()) {
                            binding.txtAddAnotherBooking.text = getString(R.string.round_trip_enabled)
                        } else binding.txtAddAnotherBooking.text = getString(R.string.add_another_booking)
                    }
                    // Fare types are taken from the first ride only and stand for the whole cart.
                    scheduleRides.firstOrNull()?.let { handleFareTypes(it) }
                }

            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.webViewUrlState.collect {
                val webView = binding.webView
                // Only a page to load sets the client and JavaScript; any other state leaves them
                // untouched.
                if(it is ScreenTapState.LoadUrl) {
                    webView.setWebViewClient(object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                            // The payment callback URL carries the charge token
                            val slugResult = url.split("\\?token_id=".toRegex()).toTypedArray()
                            if (slugResult.size > 1) {
                                // The token is used only when the part before the marker contains
                                // the configured payment callback, so other pages carrying
                                // token_id are ignored.
                                if (slugResult[0].contains(BuildConfig.SMARTBUS_PAYMENT_CALLBACK)) {
                                    // data[0] is the token. Without "&status=", data[0] is
                                    // the whole text after the token marker.
                                    val data = slugResult[1].split("\\&status=".toRegex()).toTypedArray()
                                    val token = data[0];
                                    // In the example above, data is ["abc", "ok"], and "abc" goes
                                    // to the view model to confirm the rides; the web view is then
                                    // hidden.
                                    viewModel.confirmScheduleRides(token)
                                    hide(binding.webView)
                                }
                            }
                            // Returning false lets the web view load every URL, the callback
                            // included, after it has been inspected.
                            return false
                        }
                    })
                    webView.settings.javaScriptEnabled = true;
                    webView.loadUrl(it.url)
                }
            }
        }
    }

    /**
     * When the list is non-empty, the passenger text is replaced by a fare-type list. When it is
     * empty, nothing changes here and the count set by setBox stays. Nothing here turns the
     * passenger text back on.
     */
    private fun handleFareTypes(ride: Ride) {
        val fareTypes = viewModel.getPassengerFareTypeCountList(ride)

        if(fareTypes.isNotEmpty()) {
            hide(binding.txtPassengers)
            show(binding.rvFareTypes)
            binding.rvFareTypes.adapter = ScheduleRidesFareTypesAdapter(fareTypes)
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar free of the activity label; only the up arrow and the
        // menu show.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cancel, menu)
        // The ITOCHU flavor hides the imprint entry; every other flavor keeps the full menu.
        if (FlavorManagement.instance.isFlavor(Flavor.ITOCHU)) menu.findItem(R.id.action_imprint)
            ?.setVisible(false)

        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Cancel opens a confirmation popup rather than leaving at once; the legal entries
            // below navigate through view-model directions.
            R.id.action_cancel -> {
                showCancelView()
                return true
            }
            R.id.action_terms -> {
                viewModel.goTo(Direction(TermsAndConditionsActivity()))
                return true
            }
            R.id.action_imprint -> {
                viewModel.goTo(Direction(ImprintActivity()))
                return true
            }
            R.id.action_policy -> {
                viewModel.goTo(Direction(PrivacyPolicyActivity()))
                return true
            }
            R.id.action_acknoledgments -> {
                viewModel.goTo(Direction(AcknowledgmentsActivity()))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The click listeners are set again on every call, replacing the earlier ones on the same
     * popup binding.
     */
    private fun showCancelView() {
        dialog.setContentView(bindingPopupCancelAllScheduleRides.root)
        bindingPopupCancelAllScheduleRides.btnYes.setOnClickListener {
            // Cancelling all rides leaves without confirming them; the dialog is dismissed in the
            // same click.
            viewModel.finishWithoutConfirm()
            dialog.dismiss()
        }
        bindingPopupCancelAllScheduleRides.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setBox() {
        if (viewModel.isRoundTrip()) binding.imgArrow.setImageResource(R.drawable.arrow_rt)
        else binding.imgArrow.setImageResource(R.drawable.arrow_ow)

        val addressPickUp = viewModel.getRouteStopAddressPickup()
        val addressDropOff = viewModel.getRouteStopAddressDropoff()
        val addressBusPickUp = viewModel.getBusStopPickupAddress()
        val addressBusDropOff = viewModel.getBusStopDropOffAddress()

        // A null address from the view model shows the fixed English text instead of a blank
        // field.
        binding.txtPickup.text = addressPickUp ?: "Address not found"
        binding.txtDropoff.text =
            addressDropOff ?: "Address not found"
        binding.txtPickupStop.text =
            addressBusPickUp ?: "Address not found"
        binding.txtStopDropoff.text =
            addressBusDropOff ?: "Address not found"
        val numbersOfPassengers = viewModel.getPassengers()
        // Only exactly 1 uses the singular string; for example 3 gives "3 " followed by the plural
        // string, and 0 also takes the plural form.
        if (numbersOfPassengers == 1) binding.txtPassengers.text =
            getString(R.string.one_passenger)
        else binding.txtPassengers.text =
            "$numbersOfPassengers ${getString(R.string.passengers)}"

        if (viewModel.isWheelchairActivated()) show(binding.relativeWheelchair)
        else hide(binding.relativeWheelchair)
    }

    private fun setAdapter() {
        val mLayoutManager = LinearLayoutManager(this)
        binding.rvNewsPrebookings.layoutManager = mLayoutManager
        binding.rvNewsPrebookings.adapter = adapter
        // The round-trip mode is read once here, so the adapter keeps the value from when the
        // screen was created.
        adapter.roundTrip = viewModel.isRoundTrip()
    }


    /**
     * Picks the payment layout and the button label. The SMART_BUS_VAL_DI_SOLE flavor always hides
     * the choice and shows "confirm". Otherwise a price above zero with payments on and pay-later
     * allowed shows the choice and preselects from payLaterActivated. Without pay-later the choice
     * is hidden and the label asks to go to payment. A zero price or disabled payments set only
     * the label and leave the choice layout untouched.
     */
    private fun checkVisibilityPayments() {
        if (FlavorManagement.instance.isFlavor(Flavor.SMART_BUS_VAL_DI_SOLE)) {
            hide(binding.layoutChooseHowToPay)
            binding.btnConfirm.text = getString(R.string.confirm)
            return
        }
        if (viewModel.isPaymentsEnabled() && viewModel.getTotalPrice() > 0) {
            if (viewModel.payLaterAllowed()) {
                show(binding.layoutChooseHowToPay)
                if (viewModel.payLaterActivated) checkPayOnBoard()
                else checkPayByCreditCard()
            } else {
                hide(binding.layoutChooseHowToPay)
                binding.btnConfirm.text = getString(R.string.go_to_payment)
            }
        } else {
            binding.btnConfirm.text = getString(R.string.confirm)
        }
    }

    private fun setListeners() {
        // The toolbar's up arrow goes through onBackPressed, so it also closes an open payment web
        // view first.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.layoutPayByCreditCard.setOnClickListener {
            checkPayByCreditCard()
        }
        binding.layoutPayOnBoard.setOnClickListener {
            checkPayOnBoard()
        }
        binding.btnConfirm.setOnClickListener { proceedWithRide() }
    }

    private fun showPayOnBoardAlertDialog() {
        dialog.setContentView(bindingPopupPayOnBoardDialog.root)
        bindingPopupPayOnBoardDialog.btnAccept.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Payment comes first only when payments are enabled, pay-on-board is off and the total is
     * above zero; any other case confirms with no token. With another provider in the payment
     * branch, the click does nothing.
     */
    private fun proceedWithRide() {
        if (viewModel.isPaymentsEnabled() && !viewModel.payLaterActivated && viewModel.getTotalPrice() > 0) {
            if(viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.TAP) openWebViewWithTap()
            else if(viewModel.getPaymentsProviderUseCase("clickbus") == PaymentsProvider.STRIPE) {
                // The progress bar covers the whole payment sheet; it is hidden once
                // openPaymentMethods returns, and the token callback confirms the rides.
                showProgressBar()
                lifecycleScope.launch {
                    this@ConfirmScheduleRideActivity.openPaymentMethods(
                        stripeDataProvider,
                        { token -> viewModel.confirmScheduleRides(token) }
                    )

                    hideProgressBar()
                }
            }
        } else viewModel.confirmScheduleRides()
    }

    /**
     * Only makes the web view visible: the page was already loaded when the view model emitted a
     * LoadUrl state, and the callback URL handler finishes the flow.
     */
    private fun openWebViewWithTap() {
        show(binding.webView)
    }

    /**
     * Does nothing for an empty cart, so the last shown price stays. Otherwise it formats the view
     * model's total with the first ride's currency (which may be null) in the English locale.
     */
    fun setTotalPrice(ridesInCart: List<Ride>) {
        if (ridesInCart.isNotEmpty()) {
            binding.txtPrice.text =
                PriceFormatter.getPriceByLocale(
                    this,
                    viewModel.getTotalPrice(),
                    ridesInCart[0].paymentsRideProperties?.totalPrice?.currency,
                    Locale.ENGLISH
                )
        }
    }

    /**
     * Marks card payment as chosen: it swaps backgrounds, checkbox icons and text colours, and
     * sets payLaterActivated to false, which proceedWithRide reads.
     */
    private fun checkPayByCreditCard() {
        binding.layoutPayByCreditCard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_on)
        binding.layoutPayOnBoard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_off)
        binding.checkboxCreditCard.setImageResource(R.drawable.round_checkbox_on)
        binding.checkboxPayOnBoard.setImageResource(R.drawable.round_checkbox_off)
        binding.txtCreditCard.setTextColor(ContextCompat.getColor(this, R.color.sh_blue_gray));
        binding.txtPayOnBoard.setTextColor(ContextCompat.getColor(this, R.color.sh_gray01))
        binding.btnConfirm.text = getString(R.string.go_to_payment)
        viewModel.payLaterActivated = false
    }

    /**
     * The mirror image of checkPayByCreditCard. It also warns TUOBUS users with a popup when there
     * is a price to pay on board.
     */
    private fun checkPayOnBoard() {
        binding.layoutPayByCreditCard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_off)
        binding.layoutPayOnBoard.setBackgroundResource(R.drawable.background_checkbox_how_to_pay_on)
        binding.checkboxCreditCard.setImageResource(R.drawable.round_checkbox_off)
        binding.checkboxPayOnBoard.setImageResource(R.drawable.round_checkbox_on)
        binding.txtCreditCard.setTextColor(ContextCompat.getColor(this,  R.color.sh_gray01));
        binding.txtPayOnBoard.setTextColor(ContextCompat.getColor(this, R.color.sh_blue_gray))
        binding.btnConfirm.text = getString(R.string.confirm)
        viewModel.payLaterActivated = true
        if (FlavorManagement.instance.isFlavor(Flavor.TUOBUS) && viewModel.getTotalPrice() > 0) showPayOnBoardAlertDialog()
    }

    /**
     * Called from the rides adapter; Yes deletes only the ride handed in, and the position is not
     * used here.
     */
    override fun showPopupDeleteScheduleRide(position: Int, scheduleRide: Ride) {
        dialog.setContentView(bindingPopupDeleteScheduleRide.root)
        bindingPopupDeleteScheduleRide.txtAreYouSureCancelPrebooking.text =
            getString(R.string.are_you_sure_cancel_a_booking)

        bindingPopupDeleteScheduleRide.btnYes.setOnClickListener {
            viewModel.deleteScheduleRide(scheduleRide)
            dialog.dismiss()
        }
        bindingPopupDeleteScheduleRide.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Changes only isClickable, so the button keeps its active look while taps are ignored.
     */
    private fun activateButtonConfirm() {
        binding.btnConfirm.isClickable = true
    }

    private fun deactivateButtonConfirm() {
        binding.btnConfirm.isClickable = false
    }

    /**
     * Used for local loading, unlike the shared flag above: it disables the button through the
     * view extension and shows the spinner.
     */
    private fun showProgressBar() {
        binding.btnConfirm.deactivateButton()
        show(binding.includedProgressBar.progressBar)
    }

    private fun hideProgressBar() {
        binding.btnConfirm.activateButton()
        hide(binding.includedProgressBar.progressBar)
    }

    /**
     * While the payment web view is showing, back hides it and stays on this screen; only a second
     * back leaves the activity.
     */
    override fun onBackPressed() {
        val webView = binding.webView
        if (webView.visibility == View.VISIBLE)
            hide(binding.webView)
        else super.onBackPressed()
    }

}
