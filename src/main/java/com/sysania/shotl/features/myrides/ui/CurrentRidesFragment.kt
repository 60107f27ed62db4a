/*
 * Lists the user's current rides and runs the payment actions on them: cancelling a booking,
 * changing a ride's payment method, and finishing a card authentication. The adapter calls back
 * through the ICurrentRides.View methods, which forward work to CurrentRidesViewModel or the
 * shared view model. Results come back as flows that observeData collects, and these refresh the
 * list, toggle the empty message, or show a popup. Before any payment screen or authentication
 * starts, the ride is stored in the view model with setRideToUpdatePaymentMethod, and the result
 * handlers read it back from there. All the fullscreen popups reuse one dialog and one binding,
 * and each closes itself after a delay.
 */
package com.sysania.shotl.features.myrides.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.PaymentsRideProperties.STATUS
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.isPayLaterOnBusAllowedInArea
import com.sysania.shotl.R
import com.sysania.shotl.common.openPaymentMethods
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentCurrentRidesBinding
import com.sysania.shotl.databinding.PopupChangePaymentMethodBinding
import com.sysania.shotl.databinding.PopupDeleteBookingBinding
import com.sysania.shotl.databinding.PopupFullscreenBinding
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.utils.Constants
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.injection.DependencyProviderUtils
import com.sysania.utils.show
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CurrentRidesFragment : BaseFragment(), ICurrentRides.View {

    /* Variables */
    private var _binding: FragmentCurrentRidesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: FragmentCurrentRidesBinding get() = _binding!!

    /**
     * Inflated once per view creation and reused every time a popup opens; each open calls
     * setContentView with the same root.
     */
    private lateinit var bindingPopupPayments: PopupChangePaymentMethodBinding
    private lateinit var bindingPopupDeleteRide: PopupDeleteBookingBinding
    private lateinit var bindingPopuFullscreen: PopupFullscreenBinding
    /**
     * Created in initVariables, so these stay null until onViewCreated; before that, the safe
     * calls make the dialog calls do nothing.
     */
    private var dialogFullscreen: Dialog? = null
    private var dialogDeleteCurrentRide: Dialog? = null
    private var dialogChangePaymentMethod: Dialog? = null

    /**
     * Logs
     */
    private val TAG = "CurrentRidesFragment"

    companion object {
        fun newInstance(): CurrentRidesFragment {
            return CurrentRidesFragment()
        }
    }

    /**
     * The Koin parameter is an Intent aimed at ConfirmedRideActivity, built from the fragment's
     * context when the view model is first resolved.
     */
    private val viewModel: CurrentRidesViewModel by viewModel {
        parametersOf(Intent(context, ConfirmedRideActivity::class.java))
    }

    /**
     * Lazy, so it is built on first use in setAdapter, when requireContext has an attached
     * context; the fragment itself is passed as the adapter's callback view.
     */
    private val adapter: CurrentRidesAdapter by lazy {
        CurrentRidesAdapter(
            this,
            requireContext(),
            viewModel
        )
    }

    /**
     * Functions
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCurrentRidesBinding.inflate(inflater, container, false)
        // Inflated without a parent because these layouts become dialog content, not part of the
        // fragment's own view tree.
        bindingPopupPayments = PopupChangePaymentMethodBinding.inflate(layoutInflater)
        bindingPopupDeleteRide = PopupDeleteBookingBinding.inflate(layoutInflater)
        bindingPopuFullscreen = PopupFullscreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released so the fragment does not hold the destroyed view, and the
        // dialogs made for it are closed.
        _binding = null
        dialogFullscreen?.dismiss()
        dialogDeleteCurrentRide?.dismiss()
        dialogChangePaymentMethod?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        initVariables()
        setAdapter()
        observeData()
    }

    private fun initVariables() {
        dialogFullscreen = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        dialogDeleteCurrentRide = Dialog(requireContext())
        dialogChangePaymentMethod = Dialog(requireContext())
    }

    private fun setAdapter() {
        binding.rvCurrentRides.layoutManager = LinearLayoutManager(activity)
        binding.rvCurrentRides.adapter = adapter
    }

    /**
     * viewModel observers, collected while the view is started
     */
    private fun observeData() {
        // Each launchWhenStarted collector pauses while the view is below STARTED and is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the Toast kind of UIError carries a message; any other kind passes null to
            // showToast.
            viewModel.showError.collect { showToast((it as? CurrentRidesViewModel.UIError.Toast)?.msg) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Both view models drive the same progress bar, so the most recent emission from
            // either one sets its state.
            sharedViewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { (activity as? MyRidesActivity)?.processNavigation(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showRides.collect { rides ->
                if (rides == null) return@collect
                if (rides.isEmpty()) showMsgNoCurrentRides() else hideMsgNoCurrentRides()
                adapter.setCurrentRides(rides)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Adding or removing a payment method runs the same status check, so both end in the
            // popup shown from statusAfterChangePaymentMethod.
            sharedViewModel.isPaymentMethodUpdated.collect { viewModel.checkStatusAfterChangePaymentMethod(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // NOT_APPLICABLE means no check has produced a result yet, so no popup is shown.
            viewModel.statusAfterChangePaymentMethod.collect { if (it != STATUS.NOT_APPLICABLE) showPopupChangePaymentMethodWithOK(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.isPaymentMethodRemoved.collect { viewModel.checkStatusAfterChangePaymentMethod(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.isRidePaymentConfirmed.collect { viewModel.checkStatusAfterAuthenticate(it) }
        }
        // Only PAID and UNPAID have their own popups. Any other status shows the generic error;
        // NOT_APPLICABLE (nothing checked yet) shows nothing.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.statusAfterAuthenticate.collect { status ->
                when (status) {
                    STATUS.NOT_APPLICABLE -> {}
                    STATUS.PAID -> showPopupAuthenticateWithOK()
                    STATUS.UNPAID -> showPopupAuthenticateOkWithWarning()
                    else -> showPopupPaymentError(null)
                }
            }
        }
    }

    private fun showProgressBar() {
        (activity as? MyRidesActivity)?.showProgressBar()
    }

    private fun hideProgressBar() {
        (activity as? MyRidesActivity)?.hideProgressBar()
    }

    override fun showMsgNoCurrentRides() {
        binding.emptyMsg.show()
    }

    override fun hideMsgNoCurrentRides() {
        binding.emptyMsg.hide()
    }

    override fun onGoToYourRideClicked(ride: Ride) {
        viewModel.goToYourRide(ride)
    }

    override fun openPopupDeleteCurrentRide(ride: Ride) {
        dialogDeleteCurrentRide?.setContentView(bindingPopupDeleteRide.root)
        // A ride whose payment status is DELETED gets the "will not be charged" text. Every other
        // case gets the generic confirmation, including a ride with null payment properties.
        if (ride.paymentsRideProperties?.paymentStatus == (PaymentsRideProperties.STATUS.DELETED)) {
            bindingPopupDeleteRide.txtAreYouSureCancelPrebooking.text =
                getString(R.string.service_will_not_be_charged)
        } else {
            bindingPopupDeleteRide.txtAreYouSureCancelPrebooking.text =
                getString(R.string.are_you_sure_cancel_a_booking)
        }
        // Listeners are set again on each open so that the lambdas capture the ride just passed
        // in; the shared binding would otherwise keep the ride from the previous open.
        bindingPopupDeleteRide.btnYes.setOnClickListener {
            viewModel.cancelCurrentRide(ride)
            dialogDeleteCurrentRide?.dismiss()
        }
        bindingPopupDeleteRide.btnNo.setOnClickListener {
            dialogDeleteCurrentRide?.dismiss()
        }
        dialogDeleteCurrentRide?.show()
    }

    override fun clickChangePaymentMethod(ride: Ride) {
        // Where paying later on the bus is allowed, a popup lets the user choose between paying
        // later and picking a new method. Otherwise the payment methods screen opens directly,
        // after the ride has been stored.
        if (ride.isPayLaterOnBusAllowedInArea()) {
            openPopupChangePaymentMethod(ride)
        } else {
            viewModel.setRideToUpdatePaymentMethod(ride)
            openPaymentMethodsActivity()
        }
    }

    override fun clickRequireAuthentication(ride: Ride) {
        if (ride.paymentsRideProperties != null) {
            // Hands the ride's client secret to the Stripe SDK so it can run the payment's next
            // action, using the connected account id from the ride's area config; the outcome
            // arrives in onActivityResult.
            Stripe(
                requireContext(),
                PaymentConfiguration.getInstance(requireContext()).publishableKey,
                ride.area?.config?.payments?.accountId
            ).handleNextActionForPayment(
                requireActivity(),
                ride.paymentsRideProperties?.clientSecret ?: "",
                ride.area?.config?.payments?.accountId
            )
            // onActivityResult reads this ride with !!, so it must be stored whenever the
            // authentication flow has started.
            viewModel.setRideToUpdatePaymentMethod(ride)
        } else showToast(null)
    }

    private fun openPopupChangePaymentMethod(ride: Ride) {
        dialogChangePaymentMethod?.setContentView(bindingPopupPayments.root)
        bindingPopupPayments.closePopup.setOnClickListener { dialogChangePaymentMethod?.dismiss() }
        bindingPopupPayments.btnPayLater.setOnClickListener {
            dialogChangePaymentMethod?.dismiss()
            viewModel.setRideToUpdatePaymentMethod(ride)
            // Removing the payment method leads to an emission on isPaymentMethodRemoved, which
            // observeData turns into the status popup.
            sharedViewModel.removeRidePaymentMethod(ride)
        }
        bindingPopupPayments.btnChangePaymentMethod.setOnClickListener {
            dialogChangePaymentMethod?.dismiss()
            viewModel.setRideToUpdatePaymentMethod(ride)
            openPaymentMethodsActivity()
        }
        dialogChangePaymentMethod?.show()
    }

    /**
     * Payments
     */

    private fun openPaymentMethodsActivity() {
        showProgressBar()
        // Runs on the fragment's lifecycleScope, not the view's. The progress bar is hidden once
        // openPaymentMethods returns, and a null result leaves the ride unchanged.
        lifecycleScope.launch {
            (activity as AppCompatActivity).openPaymentMethods(stripeDataProvider, { result ->
                if (result != null) {
                    Log.d(TAG, "old --> PAYMENT METHOD ID: " + viewModel.rideToUpdatePaymentMethod?.paymentsRideProperties?.paymentMethodId)
                    Log.d(TAG, "new --> PAYMENT METHOD ID: $result")
                    viewModel.setNewPaymentMethod(result)
                    // Sends the stored ride with its new method to the shared view model, falling
                    // back to an empty Ride() if none was stored.
                    sharedViewModel.updateRidePaymentMethod(viewModel.rideToUpdatePaymentMethod ?: Ride())
                }
            })
            hideProgressBar()
        }
    }

    /**
     * Shows a confirmation after a change of payment method, with text chosen by status; a status
     * without its own text hides the message view. The dialog is closed after
     * Constants.DELAY_CLOSE_POPUP_CHANGE_PAYMENT_METHOD.
     */
    private fun showPopupChangePaymentMethodWithOK(status: STATUS) {
        dialogFullscreen?.setContentView(bindingPopuFullscreen.root)
        bindingPopuFullscreen.imgFullscreen.setImageResource(R.drawable.ok_big)
        when (status) {
            STATUS.PAID -> {
                bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.payment_completed)
            }
            STATUS.UNPAID -> {
                bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.payment_unsuccessful)
            }
            STATUS.DELETED -> {
                bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.something_went_wrong)
            }
            STATUS.LATER -> {
                bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.remember_pay_on_board)
            }
            STATUS.PENDING -> {
                bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.payment_method_updated_remember_will_be_charged)
            }
            else -> {
                bindingPopuFullscreen.txtMsgFullscreen.hide()
            }
        }
        dialogFullscreen?.show()
        DependencyProviderUtils.provideHandler().postDelayed({
            dialogFullscreen?.dismiss()
        }, Constants.DELAY_CLOSE_POPUP_CHANGE_PAYMENT_METHOD)
    }

    /**
     * Shown for PAID after authentication: the payment went through and the method was updated.
     * Closes after three seconds.
     */
    private fun showPopupAuthenticateWithOK() {
        dialogFullscreen?.setContentView(bindingPopuFullscreen.root)
        bindingPopuFullscreen.imgFullscreen.setImageResource(R.drawable.ok_big)
        bindingPopuFullscreen.txtMsgFullscreen.text =
            getString(R.string.authentication_done) +
                "\n" + getString(R.string.payment_method_updated)
        dialogFullscreen?.show()
        DependencyProviderUtils.provideHandler().postDelayed({
            dialogFullscreen?.dismiss()
        }, Constants.THREE_SECONDS)
    }

    /**
     * A null msg falls back to the generic error text; the only caller in this class passes null.
     */
    private fun showPopupPaymentError(msg: String?) {
        dialogFullscreen?.setContentView(bindingPopuFullscreen.root)
        bindingPopuFullscreen.imgFullscreen.setImageResource(R.drawable.x_red)
        if (msg != null)
            bindingPopuFullscreen.txtMsgFullscreen.text = msg
        else
            bindingPopuFullscreen.txtMsgFullscreen.text = getString(R.string.something_went_wrong)
        dialogFullscreen?.show()
        DependencyProviderUtils.provideHandler().postDelayed({
            dialogFullscreen?.dismiss()
        }, Constants.THREE_SECONDS)
    }

    /**
     * Shown for UNPAID after authentication: the authentication finished but the payment did not
     * succeed, so the warning icon is used.
     */
    private fun showPopupAuthenticateOkWithWarning() {
        dialogFullscreen?.setContentView(bindingPopuFullscreen.root)
        bindingPopuFullscreen.imgFullscreen.setImageResource(R.drawable.warning_salmon)
        bindingPopuFullscreen.txtMsgFullscreen.text =
            getString(R.string.authentication_done) +
                "\n" + getString(R.string.payment_unsuccessful)
        dialogFullscreen?.show()
        DependencyProviderUtils.provideHandler().postDelayed({
            dialogFullscreen?.dismiss()
        }, Constants.THREE_SECONDS)
    }

    /**
     * Stripe functions
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for REQUEST_CODE_HANDLE_NEW_ACTION that carry data are forwarded. OK and
        // CANCELED are handled the same way, leaving the shared view model to work out the outcome
        // from the data. Its isRidePaymentConfirmed emission then reaches
        // checkStatusAfterAuthenticate and the matching popup.
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(TAG, "requestCode: $requestCode - resultCode: $resultCode")
        if (data != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (requestCode == Constants.REQUEST_CODE_HANDLE_NEW_ACTION) {
                        sharedViewModel.confirmRidePayment(data, requestCode, viewModel.rideToUpdatePaymentMethod!!)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    if (requestCode == Constants.REQUEST_CODE_HANDLE_NEW_ACTION) {
                        sharedViewModel.confirmRidePayment(data, requestCode, viewModel.rideToUpdatePaymentMethod!!)
                    }
                }
            }
        }
    }
}
