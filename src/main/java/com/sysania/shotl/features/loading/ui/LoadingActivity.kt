/*
 * Builds the loading view model with the places it may lead to, then starts the sign-in with the
 * connection state read at start-up. The view model answers through flows. Navigation events move
 * on and close this screen, error kinds become dialogs, snackbars or toasts, and system errors go
 * to the base activity.
 */
package com.sysania.shotl.features.loading.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.databinding.ActivityLoadingBinding
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.loading.domain.NavFromLoading
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.usecases.device_app.Connectivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The splash screen the app starts at: it signs in again with the stored credentials and leads to
 * the map, or to the launch screen when there is nobody to sign in.
 */
class LoadingActivity : BaseActivityV2(), DirectionsActivity {

    /**
     * The block runs on first access, after the activity is attached, so packageName is available
     * for the two store intents.
     */
    private val viewModel: LoadingViewModel by viewModel {
        parametersOf(
            NavFromLoading(
                Direction(LaunchActivity()),
                Direction(MapServiceActivity()),
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
            )
        )
    }
    private lateinit var binding: ActivityLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoadingBinding.inflate(layoutInflater)
        // The root is also stored in the base activity's view field before it is set as the
        // content.
        view = binding.root
        setContentView(view)

        // The collectors are registered before the sign-in starts. They begin collecting once the
        // activity reaches started.
        observeData()
        // Connectivity is checked only once here, so the view model gets a single snapshot of it.
        viewModel.loginAndDispatch(Connectivity.isConnected(this))
    }

    override fun observeNavigation() {
        // launchWhenStarted pauses collection while the activity is stopped, so no navigation runs
        // in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect {
                processNavigation(it)
                // The splash leaves the back stack once it leads to another screen; the store page
                // is opened on top of it.
                if (it is NavigationEvent.ForwardWithDirections) finish()
            }
        }
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect { error ->
                when (error) {
                    LoadingViewModel.UIError.NewVersionAvailable -> showNewVersionAvailable()
                    LoadingViewModel.UIError.NewVersionMandatory -> showNewVersionMandatory()
                    LoadingViewModel.UIError.NoConnection -> showSnackbar("ERROR_NETWORK")
                    is LoadingViewModel.UIError.Toast -> showToast(error.msg)
                    // Null means there is no error to show, and it is ignored.
                    null -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
    }

    /**
     * The dialog cannot be dismissed, so the user has to either continue without updating or go to
     * the store.
     */
    private fun showNewVersionAvailable() {
        AlertDialog.Builder(this, R.style.myDialog)
            .setCancelable(false)
            .setMessage(getString(R.string.new_version_available))
            .setPositiveButton(getString(R.string.accept)) { _, _ -> viewModel.noUpdateVersionPlayStore() }
            .setNegativeButton(getString(R.string.go_to_google_play)) { _, _ -> viewModel.goToGooglePlay() }
            .show()
    }

    companion object {
        /**
         * The caller's context starts this activity with no extras.
         */
        fun getCallingIntent(context: Context): Intent =
            Intent(context, LoadingActivity::class.java)
    }
}
