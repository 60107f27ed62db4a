/*
 * Shows a short transition screen, then forwards to a single target intent: the confirmed ride
 * when started for ride-now with a Ride, otherwise the launch screen in a cleared task. The same
 * intent is handed to the view model twice, so goOn after WAIT_MILLIS and a tap on continue lead
 * to the same place. The activity finishes after every navigation event it collects.
 */
package com.sysania.shotl.features.temporalvehicle.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityTemporalVehicleBinding
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.utils.injection.DependencyProviderUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Started with "temporalVehicleUseCase": "temporalVehicleRideNow" (with "CURRENT_RIDE") after a
 * ride-now booking, which goes on to the booked ride; "temporalVehicleDeleteAccount" after the
 * account was deleted, which goes on to the start screen.
 */
class TemporalVehicleActivity : BaseActivityV2() {

    private lateinit var binding: ActivityTemporalVehicleBinding

    private val localUserDataSourceV2: LocalUserDataSourceV2 by inject()

    private val viewModel: TemporalVehicleViewModel by viewModel {
        // A ride-now start whose CURRENT_RIDE extra is absent or not a Ride yields null and takes
        // the launch path.
        val ride = if (intent.getStringExtra(USE_CASE) == RIDE_NOW) intent.getSerializableExtra("CURRENT_RIDE") as? Ride else null
        // NEW_TASK with CLEAR_TASK on the launch intent empties the back stack, so back can't
        // return to earlier screens.
        val next = if (ride != null) ConfirmedRideActivity.getCallingIntent(this, ride)
        else Intent(this, LaunchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The same intent fills both target parameters; with no stored profile, the email is
        // empty.
        parametersOf(localUserDataSourceV2.getProfile()?.email.orEmpty(), ride, next, next)
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect {
                processNavigation(it)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemporalVehicleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.viewModel = viewModel
        binding.btnContinue.setOnClickListener { viewModel.tap() }
        // After WAIT_MILLIS (3 s) the screen moves on by itself, unless it is already finishing,
        // as it is after a tap.
        DependencyProviderUtils.provideHandler().postDelayed({
            if (!isFinishing) viewModel.goOn()
        }, WAIT_MILLIS)
    }

    companion object {
        private const val USE_CASE = "temporalVehicleUseCase"
        private const val RIDE_NOW = "temporalVehicleRideNow"
        private const val WAIT_MILLIS = 3000L
    }
}
