/*
 * Lets the rider say why a ride is being cancelled and sends that choice to the view model. Four
 * localized reasons fill a list whose adapter calls buildReasonFromAdapter with a type value, and
 * the other-reason type swaps in a free-text form instead of sending. The view model is built
 * lazily from the intent's ride id and two Direction targets, and its navigate and showError flows
 * are collected while the screen is started. The code keeps one of the two layouts shown and the
 * other hidden, and back and the toolbar arrow read that state to choose between returning to the
 * list and sending a reason.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Reason
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityReasonCancelBinding
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.reasoncancel.domain.SendReasonParams
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReasonCancelActivity : BaseActivityV2(), IReasonCancel.View {

    companion object {
        /**
         * Extra key written by getCallingIntent and read when the view model is first created; a
         * missing extra gives a null ride id.
         */
        private const val RIDE_ID = "RIDE_ID"
        fun getCallingIntent(context: Context, rideId: String): Intent =
            Intent(context, ReasonCancelActivity::class.java).apply {
                putExtra(RIDE_ID, rideId)
            }
    }

    private val TAG = "ReasonCancelActivity"

    /**
     * The parameter lambda runs on first access, so the intent must already be set by then.
     */
    private val viewModel: ReasonCancelViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(RIDE_ID),
            Direction(ConfirmedCanceledReasonActivity()),
            Direction(LoadingActivity())
        )
    }

    override fun observeNavigation() {
        // Collection pauses while the activity is below started, so navigation is never processed
        // in the background.
        this.lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect {
                processNavigation(it)
            }
        }
        // An error of the server is told in a toast; the screen stays.
        this.lifecycleScope.launchWhenStarted {
            viewModel.showError.collect {
                if (it is ReasonCancelViewModel.UiError.ShowToast) showToast(it.error)
            }
        }
    }

    private lateinit var binding: ActivityReasonCancelBinding

    /**
     * Exclusive limit: up to 249 characters are sent, while exactly 250 is rejected.
     */
    private val maxReasonLength = 250

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReasonCancelBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setToolbar()
        setAdapter()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title leaves only the up arrow in the toolbar.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAdapter() {
        // Starts on the reason list with the free-text form hidden, which is the state back and
        // the arrow test for.
        binding.layoutReasonCancelRide.show()
        binding.layoutOtherReasonCancelRide.hide()

        binding.includedLayoutReason.rvReasons.layoutManager = LinearLayoutManager(this)
        // The adapter gets this activity so a tap can reach buildReasonFromAdapter.
        val adapter = ReasonsCancelServiceAdapter(this)

        adapter.setReasons(
            listOf(
                getString(R.string.waiting_time_too_long),
                getString(R.string.found_alternative),
                getString(R.string.no_need_ride),
                getString(R.string.another_reason)
            )
        )


        binding.includedLayoutReason.rvReasons.adapter = adapter
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // A gone list means the free-text form is open, so the arrow only switches back to the
            // list.
            if (binding.layoutReasonCancelRide.visibility == View.GONE) {
                binding.layoutReasonCancelRide.show()
                binding.layoutOtherReasonCancelRide.hide()
            } else {
                onBackPressed()
            }
        }

        binding.includedLayoutOtherReason.btnSendResponse.setOnClickListener {
            val reason = binding.includedLayoutOtherReason.etOtherReason.text.toString()

            when {
                // Blank input and overlong input show the same snackbar and send nothing.
                reason.isEmpty() -> {
                    showSnackbar("INVALID_FIELD")
                }
                reason.length < maxReasonLength ->
                    viewModel.sendReason(
                        sendReasonParams = SendReasonParams(
                            type = Reason.TYPE.OTHER_REASON.value,
                            rideId = viewModel.rideId,
                            reason = reason
                        )
                    )
                else -> {
                    showSnackbar("INVALID_FIELD")
                }
            }
        }
    }

    override fun buildReasonFromAdapter(
        msg: String
    ) {
        // msg is matched against type values, not the shown strings; any other value does nothing.
        when (msg) {
            // Only this type opens the free-text form instead of sending; its text is sent later
            // from the send button.
            Reason.TYPE.OTHER_REASON.value -> {
                binding.layoutReasonCancelRide.hide()
                binding.layoutOtherReasonCancelRide.show()
            }
            // The fixed reasons send a null reason text, so only the other-reason path carries
            // free text.
            Reason.TYPE.REASON_WAITING_TIME_DELAY.value -> {
                viewModel.sendReason(
                    sendReasonParams = SendReasonParams(
                        type = msg,
                        rideId = viewModel.rideId,
                        reason = null
                    )
                )
            }
            Reason.TYPE.REASON_OTHER_ALTERNATIVE.value -> {
                viewModel.sendReason(
                    sendReasonParams = SendReasonParams(
                        type = msg,
                        rideId = viewModel.rideId,
                        reason = null
                    )
                )
            }
            Reason.TYPE.REASON_DONT_NEED_TO_TRAVEL.value -> {
                viewModel.sendReason(
                    sendReasonParams = SendReasonParams(
                        type = msg,
                        rideId = viewModel.rideId,
                        reason = null
                    )
                )
            }
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed is never called; from the form, back returns to the list.
        if (binding.layoutReasonCancelRide.visibility == View.GONE) {
            binding.layoutReasonCancelRide.show()
            binding.layoutOtherReasonCancelRide.hide()

        } else {
            // From the list, back sends a NOT_NOW reason, passing true as the first argument, and
            // leaving depends on what sendReason then emits.
            viewModel.sendReason(
                true,
                SendReasonParams(
                    type = Reason.TYPE.NOT_NOW.value,
                    rideId = viewModel.rideId,
                    reason = null
                )
            )
        }
    }
}
