/*
 * Shows a short confirmation screen whose content depends on a TranslucentUseCase read from the
 * "translucentUseCase" extra. The screen then leaves on its own after a fixed delay. onCreate
 * inflates the binding first, then fills the title, subtitles and central image, then posts the
 * delayed navigation. Both steps read the same "translucentData" extra, which they cast to a
 * different params type for each use case. A cancelled ride with a non-empty id goes to
 * goToReasonCancel. Every other path calls goToLoading.
 */
package com.sysania.shotl.features.translucent.ui

import android.os.Bundle
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityTranslucentBinding
import com.sysania.shotl.features.confirmedride.domain.ConfirmRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.ConfirmScheduleRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.SRConfirmed
import com.sysania.shotl.features.scheduleride.common.domain.SRCount
import com.sysania.shotl.features.scheduleride.common.domain.SRPayLaterAcivated
import com.sysania.shotl.features.translucent.domain.TranslucentUseCase
import com.sysania.utils.Constants
import com.sysania.utils.hide
import com.sysania.utils.injection.DependencyProviderUtils
import com.sysania.utils.show

class TranslucentActivity : BaseActivityV2(),DirectionsActivity {
    private val TAG = "TranslucentActivity"
    private lateinit var binding : ActivityTranslucentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranslucentBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        // Checking the type before casting means a missing or foreign extra gives null instead of
        // a ClassCastException. Null then reaches the fallback branches.
        val useCase = if ((intent.getSerializableExtra("translucentUseCase") is TranslucentUseCase)) intent.getSerializableExtra("translucentUseCase") as TranslucentUseCase else null
        this.buildLayoutDependsOnUseCase(useCase)
        this.loadAnimationAndExit(useCase)

    }
    private fun buildLayoutDependsOnUseCase(useCase : TranslucentUseCase?){
        if(useCase is TranslucentUseCase.ConfirmScheduleRide){
            // If this extra is absent or of another type, params is null and the inflated layout
            // is left unchanged.
            val params = if((intent.getSerializableExtra("translucentData") is ConfirmScheduleRideScreenParams)) intent.getSerializableExtra("translucentData")as ConfirmScheduleRideScreenParams else null
            params?.let {
                when(params.scheduleRidesConfirmed){
                    is SRConfirmed.SomeRideConfirmedWithError ->{
                        // Partial success swaps in the warning image and reveals the second
                        // subtitle. Full success keeps that subtitle as inflated.
                        binding.imgCentral.setImageResource(R.drawable.warning_salmon)
                        binding.txtSubtitle2.show()
                    }
                    is SRConfirmed.AllRidesConfirmedSuccess -> {
                        binding.imgCentral.setImageResource(R.drawable.translucent_tick)
                    }
                }
                // With None, the first subtitle keeps its inflated visibility and text.
                when(params.payLaterAcivated){
                    is SRPayLaterAcivated.None -> {}
                    is SRPayLaterAcivated.Yes -> {
                        binding.txtSubtitle1.show()
                        binding.txtSubtitle1.text = getString(R.string.remember_pay_on_board)
                    }
                    is SRPayLaterAcivated.No ->{
                        binding.txtSubtitle1.show()
                        binding.txtSubtitle1.text = getString(R.string.remember_will_be_charged_before)
                    }
                }
                // Picks the singular or plural title from the ride count.
                when(params.scheduleRidesCount){
                    is SRCount.One ->{
                        binding.txtTitle.text = getString(R.string.ride_booked)
                    }
                    is SRCount.MoreThanOne ->{
                        binding.txtTitle.text = getString(R.string.rides_booked)
                    }
                }
            }
        }else if (useCase is TranslucentUseCase.CancelRide){
            binding.txtTitle.text = getString(R.string.ride_cancelled)
        }
        else{
            // Reached for any other use case, including null.
            binding.txtTitle.hide()
        }

    }
    private fun loadAnimationAndExit(useCase : TranslucentUseCase?){
        // The runnable fires once after Constants.FIVE_SECONDS, so the screen stays visible for
        // that long.
        DependencyProviderUtils.provideHandler().postDelayed(
            {
                when (useCase) {
                    is TranslucentUseCase.ConfirmScheduleRide ->{ goToLoading() }
                    is TranslucentUseCase.CancelRide ->{
                        // For CancelRide, the same key is expected to hold ConfirmRideScreenParams
                        // instead.
                        val params = if((intent.getSerializableExtra("translucentData") is ConfirmRideScreenParams)) intent.getSerializableExtra("translucentData")as ConfirmRideScreenParams else null
                        params?.let {
                            val rideIntent = params.ride
                            rideIntent?.let {
                                rideIntent.id?.let {
                                    // Only a non-null, non-empty id leads to goToReasonCancel. For
                                    // example, an id of "" calls goToLoading. So do null params, a
                                    // null ride or a null id, through the run blocks below.
                                    if(rideIntent.id!!.isNotEmpty()){
                                        goToReasonCancel(rideIntent.id!!)
                                    }else{
                                        goToLoading()
                                    }
                                }?:run {
                                    goToLoading()
                                }
                            }?: run {
                                goToLoading()
                            }
                        }?: run {
                            goToLoading()
                        }
                    }
                    else -> {goToLoading()}
                }
                // Applied after each navigation call, whichever branch ran.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            },
            Constants.FIVE_SECONDS
        )
    }
}
