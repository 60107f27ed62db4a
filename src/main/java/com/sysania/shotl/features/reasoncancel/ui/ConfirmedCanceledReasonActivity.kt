/*
 * Shows a full-screen confirmation screen after a cancellation reason is handled, then moves on by
 * itself through goToLoading. Other screens open it with the intent from getCallingIntent, and it
 * waits for no input.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityConfirmedCanceledReasonBinding
import com.sysania.utils.injection.DependencyProviderUtils

class ConfirmedCanceledReasonActivity : BaseActivityV2(), DirectionsActivity {
    private val TAG = ConfirmedCanceledReasonActivity::class.java.simpleName

    private lateinit var binding: ActivityConfirmedCanceledReasonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature and fullscreen flags are set before content is added, since Android
        // requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmedCanceledReasonBinding.inflate(layoutInflater)

        view = binding.root

        this.setContentView(view)



        val handler = DependencyProviderUtils.provideHandler()

        // After 2000 ms it calls goToLoading and then sets fade animations for the pending
        // activity transition.
        handler.postDelayed({
            goToLoading()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }, 2000)
    }


    companion object {
        fun getCallingIntent(context: Context) =
            Intent(context, ConfirmedCanceledReasonActivity::class.java)
    }
}
