/*
 * Shows the scheduled-ride cart as a thin view over RequestScheduleRideViewModel. Clicks call
 * view-model methods, and coroutines started in onCreate collect its flows of rides, add-button
 * visibility, loading and errors to update the list, buttons and popups. Navigation is emitted by
 * the view model and collected in observeNavigation, an override of a base-activity hook. One
 * Dialog serves both the message popup and the delete prompt, with its content swapped before each
 * show. Koin builds the view model lazily from the screen's navigation targets and the shared
 * cart.
 */
package com.sysania.shotl.features.scheduleride.request.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.viewextensions.activateButton
import com.sysania.shotl.common.viewextensions.deactivateButton
import com.sysania.shotl.databinding.ActivityRequestPrebookingBinding
import com.sysania.shotl.databinding.PopupDeleteBookingBinding
import com.sysania.shotl.databinding.PopupShowMessageBinding
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideActivity
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideActivity
import com.sysania.shotl.features.scheduleride.request.domain.NavigationFromRequestScheduleRide
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The cart of scheduled rides: a ride can be deleted, another added, or all quoted, which leads
 * to the confirm screen. Leaving it abandons the booking.
 */
class RequestScheduleRideActivity : BaseActivityV2(), IRequestScheduleRides.View, DirectionsActivity {

    private lateinit var binding: ActivityRequestPrebookingBinding
    /**
     * Both popup bindings are inflated once in onCreate and reused every time the dialog is shown.
     */
    private lateinit var bindingPopupDeleteScheduleRide: PopupDeleteBookingBinding
    private lateinit var bindingPopupMessage: PopupShowMessageBinding
    /**
     * One dialog serves both popups, and setContentView swaps the layout each time. As a result,
     * only one popup can be visible at once.
     */
    private lateinit var dialog: Dialog
    private lateinit var adapter: RequestScheduleRidesAdapter

    /**
     * The view model is resolved lazily on first access, which happens in onCreate after
     * super.onCreate, so `this` is a usable Context for the intents. The parameter order matches
     * the module's lambda: navigation first, then the cart.
     */
    private val viewModel: RequestScheduleRideViewModel by viewModel(parameters = {
        parametersOf(
            NavigationFromRequestScheduleRide(
                Intent(this, ChooseRideActivity::class.java),
                Direction(AddScheduleRideActivity()),
                Intent(this, ConfirmScheduleRideActivity::class.java),
                Direction(ErrorActivity())
            ),
            DependencyProviderUseCases.provideUCScheduleRides()
        )
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestPrebookingBinding.inflate(layoutInflater)
        bindingPopupDeleteScheduleRide = PopupDeleteBookingBinding.inflate(layoutInflater)
        bindingPopupMessage = PopupShowMessageBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        dialog = Dialog(this)

        setSupportActionBar(binding.toolbar)
        title = getString(R.string.schedule_ride)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter reads the round-trip flag only here, so it holds for the life of the screen.
        // The activity passes itself, and it implements the delete-popup callback.
        adapter = RequestScheduleRidesAdapter(this, viewModel.isRoundTrip())
        binding.rvRequestPrebookings.layoutManager = LinearLayoutManager(this)
        binding.rvRequestPrebookings.adapter = adapter

        // The toolbar's up arrow goes through onBackPressed, so it abandons the booking exactly
        // like the back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.btnAddAnotherBooking.setOnClickListener { viewModel.goToAddScheduleRide() }
        binding.btnRequest.setOnClickListener { viewModel.quote() }
        observeData()
    }

    override fun observeNavigation() {
        // launchWhenStarted suspends collection while the screen is stopped, so navigation is
        // handled only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    /**
     * Each flow gets its own coroutine because collect on a flow that does not complete never
     * returns. A second collect in the same launch would never start.
     */
    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showRides.collect {
                adapter.setScheduleRides(it)
                // The request button depends on both the rides and the loading state, so both
                // collectors re-evaluate it.
                updateRequestButton()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.visibilityAddScheduleRideButton.collect {
                if (it) show(binding.btnAddAnotherBooking) else hide(binding.btnAddAnotherBooking)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) show(binding.includedProgressBar.progressBar) else hide(binding.includedProgressBar.progressBar)
                updateRequestButton()
            }
        }
        lifecycleScope.launchWhenStarted {
            // A null error means nothing to show. A popup error shows the API's message, or a
            // generic text when the error or its message is missing.
            viewModel.showError.collect {
                when (it) {
                    is RequestScheduleRideViewModel.UIError.ShowPopupMessage ->
                        showPopupMessage(it.apiError?.error?.message ?: getString(R.string.something_went_wrong))
                    is RequestScheduleRideViewModel.UIError.ShowGeneralError -> showSnackbar(it.msg)
                    is RequestScheduleRideViewModel.UIError.ShowSnackbar -> showSnackbar(it.msg)
                    is RequestScheduleRideViewModel.UIError.ShowToast -> showToast(it.msg)
                    null -> {}
                }
            }
        }
    }

    /**
     * An empty cart has nothing to quote, and a quote under way is not asked for twice.
     */
    private fun updateRequestButton() {
        // This reads the current values of both state flows rather than the emitted item, so
        // either collector sees both up to date. For example, two rides and no quote in flight
        // activate the button.
        if (viewModel.showRides.value.isEmpty() || viewModel.showLoading.value) binding.btnRequest.deactivateButton()
        else binding.btnRequest.activateButton()
    }

    private fun showPopupMessage(message: String) {
        // The content is swapped before the text and listener are set, because the same dialog may
        // last have shown the delete prompt.
        dialog.setContentView(bindingPopupMessage.root)
        bindingPopupMessage.txtMessage.text = message
        bindingPopupMessage.btnAccept.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun showPopupDeleteScheduleRide(indexRide: Int, deleteRide: Ride) {
        dialog.setContentView(bindingPopupDeleteScheduleRide.root)
        bindingPopupDeleteScheduleRide.txtAreYouSureCancelPrebooking.text =
            getString(R.string.are_you_sure_cancel_a_booking)
        // The listener captures this call's ride, and setting it again replaces the earlier one.
        // Yes therefore deletes the ride the prompt was last opened for.
        bindingPopupDeleteScheduleRide.btnYes.setOnClickListener {
            viewModel.deleteScheduleRide(deleteRide)
            dialog.dismiss()
        }
        bindingPopupDeleteScheduleRide.btnNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Leaving the cart abandons the booking: the carts are emptied and choosing a ride starts over.
     */
    override fun onBackPressed() {
        // super is not called, so this does not close the activity itself. What happens next is
        // left to the view model.
        viewModel.finishWithoutRequest()
    }
}
