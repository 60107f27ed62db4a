/*
 * Shows one ride and keeps it current. The ride arrives in the intent, the view model polls its
 * status only between onStart and onStop, and each value it publishes re-renders the data-bound
 * layout and the texts set here. A route button opens a dialog with the assigned vehicle's stops,
 * and cancelling asks for confirmation first. Navigation the view model requests, to the cancelled
 * overlay or to the survey, is collected and handed to processNavigation.
 */
package com.sysania.shotl.features.confirmedride.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityConfirmedRideBinding
import com.sysania.shotl.databinding.PopupInfoRouteBinding
import com.sysania.shotl.features.survey.ui.SurveyActivity
import com.sysania.shotl.features.translucent.ui.TranslucentActivity
import com.sysania.utils.hide
import com.sysania.utils.show
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Follows a booked or active ride ("CURRENT_RIDE"): its status every 10 seconds while shown, the
 * vehicle's stops, and cancelling it.
 */
class ConfirmedRideActivity : BaseActivityV2() {

    private lateinit var binding: ActivityConfirmedRideBinding

    /**
     * The intent must hold a Ride under CURRENT_RIDE, which getCallingIntent puts there. The two
     * intents are targets that the view model fills and navigates to.
     */
    private val viewModel: ConfirmedRideViewModel by viewModel {
        parametersOf(
            intent.getSerializableExtra(CURRENT_RIDE) as Ride,
            Intent(this, TranslucentActivity::class.java),
            Intent(this, SurveyActivity::class.java)
        )
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmedRideBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.btnRouteInfo.setOnClickListener { showRouteInfo() }
        binding.btnCancelRide.setOnClickListener { askCancel() }
        observeData()
    }

    /**
     * Start and stop pair up, so the status is polled only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startStatusTimer()
    }

    override fun onStop() {
        viewModel.stopStatusTimer()
        super.onStop()
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.ride.collect { render(it) }
        }
        lifecycleScope.launchWhenStarted {
            // Toggles the shared progress bar while a cancel request runs.
            viewModel.showLoading.collect { if (it) show(binding.includedProgressBar.progressBar) else hide(binding.includedProgressBar.progressBar) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
    }

    private fun render(ride: Ride) {
        binding.ride = ride
        binding.txtStatus.text = getString(statusText(ride.status))
        // A missing pickup or drop-off time shows as blank rather than as a formatted zero.
        binding.txtPickupTime.text = ride.expectedPickupTime?.let { time(it) } ?: ""
        binding.txtDropoffTime.text = ride.expectedDropOffTime?.let { time(it) } ?: ""
        binding.txtWalkToStop.text = getString(R.string.walk_to_stop_min, ride.walkUntilPickupStopMinutes)
        binding.txtVehicle.text = ride.vehiclesProperties.assignedVehicle?.model ?: ""
    }

    /**
     * Epoch seconds become milliseconds for Date and are printed in the device's 12- or 24-hour
     * time format; for example, 90 becomes 90000 ms.
     */
    private fun time(epochSeconds: Long): String = DateFormat.getTimeFormat(this).format(Date(epochSeconds * 1000))

    /**
     * Maps a status to its label. Every cancel-like outcome shares one text, and null or any
     * status not listed reads as booked.
     */
    private fun statusText(status: Ride.STATUS?): Int = when (status) {
        Ride.STATUS.VEHICLE_LAUNCHED, Ride.STATUS.WAITING_VEHICLE -> R.string.ride_status_vehicle_on_its_way
        Ride.STATUS.PASSENGER_LAUNCHED -> R.string.ride_status_go_to_stop
        Ride.STATUS.ON_BOARD -> R.string.ride_status_on_board
        Ride.STATUS.FINISHED -> R.string.ride_status_finished
        Ride.STATUS.NO_SHOW, Ride.STATUS.CANCELLED_BY_SYSTEM, Ride.STATUS.CANCELLED_BY_PASSENGER,
        Ride.STATUS.CANCELLED_BY_INCIDENCE, Ride.STATUS.EXPIRED, Ride.STATUS.REJECTED -> R.string.ride_cancelled
        else -> R.string.ride_booked
    }

    private fun showRouteInfo() {
        val dialog = Dialog(this)
        val popup = PopupInfoRouteBinding.inflate(layoutInflater)
        // Reads the latest value, so the popup reflects the last status refresh; with no assigned
        // vehicle the stop list is empty.
        val ride = viewModel.ride.value
        popup.ride = ride
        popup.rvStops.layoutManager = LinearLayoutManager(this)
        popup.rvStops.adapter = StopsAdapter(ride.vehiclesProperties.assignedVehicle?.route.orEmpty())
        popup.closePopup.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(popup.root)
        // Removes the dialog window's default background behind the popup layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * The ride is cancelled only after the user answers yes; no just closes the dialog.
     */
    private fun askCancel() {
        AlertDialog.Builder(this, R.style.myDialog)
            .setMessage(R.string.are_you_sure_cancel_ride)
            .setPositiveButton(R.string.yes) { _, _ -> viewModel.cancel() }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    companion object {
        private const val CURRENT_RIDE = "CURRENT_RIDE"

        /**
         * The ride travels as an intent extra and is read back when the view model is built.
         */
        fun getCallingIntent(context: Context, currentRide: Ride): Intent =
            Intent(context, ConfirmedRideActivity::class.java).putExtra(CURRENT_RIDE, currentRide)
    }
}
