/*
 * Screen that lists the candidate areas passed in its intent and lets the user continue once one
 * is picked. Taps in the list go to the view model's selectArea. The continue button is enabled
 * only while selectedArea holds a value and calls confirm. Navigation events are passed to
 * processNavigation. Both extras must be set with addExtrasToIntent before starting it.
 */
package com.sysania.shotl.features.areas.overlappingareas.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityOverlappingAreasBinding
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown when pickup and drop-off lie in several areas: the user picks the area (provider) of the
 * ride and goes on to choose the ride.
 */
class OverlappingAreasActivity : BaseActivityV2() {

    private lateinit var binding: ActivityOverlappingAreasBinding
    /**
     * Built on first access with the ride from the intent and an intent for ChooseRideActivity; a
     * missing or mistyped CURRENT_RIDE extra makes this cast throw.
     */
    private val viewModel: OverlappingAreasViewModel by viewModel {
        parametersOf(
            intent.getSerializableExtra(CURRENT_RIDE) as Ride,
            Intent(this, ChooseRideActivity::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverlappingAreasBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        // The layout receives the view model as a data-binding variable, and the lifecycle owner
        // lets bound observable values update within this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        @Suppress("UNCHECKED_CAST")
        val areas = intent.getSerializableExtra(POSSIBLE_AREAS) as List<Area>
        binding.rvOverlappingAreas.layoutManager = LinearLayoutManager(this)
        // The adapter calls viewModel::selectArea directly, so a tap updates selectedArea with no
        // further step in this activity.
        binding.rvOverlappingAreas.adapter = OverlappingAreasAdapter(viewModel::selectArea, areas)
        binding.btnContinue.setOnClickListener { viewModel.confirm() }

        lifecycleScope.launchWhenStarted {
            // Starts disabled, since selectedArea begins as null; once an area is picked it stays
            // enabled, because selectArea never sets null.
            viewModel.selectedArea.collect { binding.btnContinue.isEnabled = it != null }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) binding.includedProgressBar.progressBar.show()
                else binding.includedProgressBar.progressBar.hide()
            }
        }
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    companion object {
        private const val CURRENT_RIDE = "CURRENT_RIDE"
        private const val POSSIBLE_AREAS = "POSSIBLE_AREAS"

        fun addExtrasToIntent(intent: Intent, ride: Ride, areas: List<Area>): Intent {
            intent.putExtra(CURRENT_RIDE, ride)
            // The list is copied into an ArrayList so it can be stored as a Serializable extra
            // whatever List type the caller passes.
            intent.putExtra(POSSIBLE_AREAS, ArrayList(areas))
            return intent
        }
    }
}
