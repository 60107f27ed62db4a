/*
 * Shows one row per fare type and forwards each row's taps to the view model, which holds the
 * counts and the limits. The adapter is built with the current counts and then gets every new list
 * from the view model's flow. A subscription pass entered on another screen comes back through an
 * activity-result launcher and goes to both the view model and the adapter. Confirming returns the
 * updated ride with RESULT_OK.
 */
package com.sysania.shotl.features.fares.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityPassengerFareTypeBinding
import com.sysania.shotl.features.subscription_code_fare_type.ui.SubscriptionPassFareTypeActivity
import com.sysania.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Sets how many passengers of each fare type travel, and hands the ride back to the choose-ride
 * screen under "CURRENT_RIDE".
 */
class PassengerFareTypeActivity : BaseActivityV2(), IPassengerFareType {

    private lateinit var binding: ActivityPassengerFareTypeBinding

    /**
     * The caller must put the ride under CURRENT_RIDE, and the same key carries it back.
     */
    private val viewModel: PassengerFareTypeViewModel by viewModel {
        parametersOf(intent.getSerializableExtra("CURRENT_RIDE") as Ride)
    }

    private lateinit var adapter: PassengerTypesAdapter

    /**
     * Registered as a property, before the activity starts, as the result API requires; any result
     * other than RESULT_OK keeps the old code.
     */
    private val subscriptionPassLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val code = result.data?.getStringExtra(Constants.SUBSCRIPTION_PASS_ADDED)
                viewModel.subscriptionPassCode = code
                // The view model and the adapter each hold the code, so both are updated.
                adapter.updateSubscriptionPassCode(code)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassengerFareTypeBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter = PassengerTypesAdapter(viewModel.passengers.value, this, viewModel.subscriptionPassCode)
        binding.rvPassengerTypes.layoutManager = LinearLayoutManager(this)
        binding.rvPassengerTypes.adapter = adapter

        lifecycleScope.launchWhenStarted {
            viewModel.passengers.collect { adapter.updatePassengersCount(it) }
        }

        binding.btnConfirm.setOnClickListener {
            // confirm writes the counts into the ride before the ride is put in the result.
            setResult(Activity.RESULT_OK, Intent().putExtra("CURRENT_RIDE", viewModel.confirm()))
            finish()
        }
    }

    override fun addPassenger(passenger: PassengerFareTypeCount) = viewModel.addPassenger(passenger)

    override fun subtractPassenger(passenger: PassengerFareTypeCount) = viewModel.subtractPassenger(passenger)

    override fun goToTransportCardNumberScreen() {
        subscriptionPassLauncher.launch(SubscriptionPassFareTypeActivity.getCallingIntent(this))
    }
}
