/*
 * Shows the user's push notification preferences as seven switches under two collapsible menus,
 * and sends changes to the view model. onCreate inflates the layout, sets up the toolbar,
 * registers the listeners and starts the flow collectors, then asks the view model to load the
 * settings. Loaded settings reach updateSettings, which sets each switch from the entry of its
 * type. When the user presses a switch, its listener sends the state of all seven switches to the
 * view model, with the new value in that switch's position. The loading flow shows or hides the
 * progress bar, and the error flow is passed to showSystemError.
 */
package com.sysania.shotl.features.mynotifications.ui.manageSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.domain.entities.PushNotificationsType
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityManageNotificationsBinding
import com.sysania.utils.hide
import com.sysania.utils.orFalse
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageNotificationsActivity : BaseActivityV2() {

    companion object {
        /**
         * Builds an explicit intent for this screen, which the caller then starts.
         */
        fun getCallingIntent(context: Context) =
            Intent(context, ManageNotificationsActivity::class.java)
    }

    /**
     * Assigned in onCreate before the toolbar, listeners or observers use it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityManageNotificationsBinding

    /**
     * Resolved lazily by Koin and scoped to this activity, so it survives configuration changes.
     */
    private val viewModel: ManageNotificationsSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageNotificationsBinding.inflate(layoutInflater)
        // The root is stored in the inherited view property and then set as the content view.
        view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
        setupObservers()
        // Requested last, after the listeners and collectors exist, so the result can reach the
        // switches.
        viewModel.getNotificationsSettings()
    }

    private fun setupObservers() {
        // Collection pauses while the activity is below STARTED and resumes on return. A null
        // value is skipped, so the switches keep their current state.
        lifecycleScope.launchWhenStarted { viewModel.settings.collect { it?.let { updateSettings(it) } } }
        // true shows the progress bar and false hides it.
        lifecycleScope.launchWhenStarted { viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() } }
        lifecycleScope.launchWhenStarted { viewModel.showSystemError.collect { showSystemError(it) } }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.manage_notifications)
        // The title colour is set on the toolbar itself after the title is applied.
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The navigation icon finishes this activity rather than navigating to a parent.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * show and hide are view extensions from the utils module.
     */
    fun showProgressBar() = binding.includedProgressBar.progressBar.show()
    fun hideProgressBar() = binding.includedProgressBar.progressBar.hide()

    /**
     * Sets the settings into each of the switch buttons depending their state.
     * @param notificationsSettingsList with the notifications settings.
     */
    private fun updateSettings(notificationsSettingsList: List<PushNotificationsSettings>) {
        // Settings are matched by type, so a setting missing from the answer leaves its switch
        // unchecked. Null enable values show as unchecked.
        fun enabled(type: PushNotificationsType) = notificationsSettingsList.firstOrNull { it.type == type }?.enable.orFalse()
        // For example, with a list holding IM_HERE with enable true and NO_SHOW with enable null,
        // only swImhere ends up checked. If one type appears twice, the first entry wins.
        binding.swImhere.isChecked = enabled(PushNotificationsType.IM_HERE)
        binding.swNoshow.isChecked = enabled(PushNotificationsType.NO_SHOW)
        binding.swScheduleRideReminder.isChecked = enabled(PushNotificationsType.SCHEDULE_RIDE_REMINDER)
        binding.swScheduleRideLastReminder.isChecked = enabled(PushNotificationsType.SCHEDULE_RIDE_LAST_REMINDER)
        binding.swRideDelayed.isChecked = enabled(PushNotificationsType.RIDE_DELAYED)
        binding.swGeneralAlerts.isChecked = enabled(PushNotificationsType.GENERAL_ALERTS)
        binding.swServiceAlerts.isChecked = enabled(PushNotificationsType.SERVICE_ALERTS)
    }


    /**
     * Sets main click listeners in each of the toggle buttons and list menus
     */
    fun setListeners() {
        with(binding) {
            menuRideRelated.setOnClickListener {
                // Any visibility other than VISIBLE, such as GONE, counts as closed, so a click
                // shows the submenu.
                if (submenuRideRelated.visibility == View.VISIBLE) submenuRideRelated.hide()
                else submenuRideRelated.show()
            }
            // This works the same way as the ride-related menu toggle.
            menuAlerts.setOnClickListener {
                if (submenuAlerts.visibility == View.VISIBLE) submenuAlerts.hide()
                else submenuAlerts.show()
            }
            swImhere.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        isChecked,
                        swNoshow.isChecked,
                        swScheduleRideReminder.isChecked,
                        swScheduleRideLastReminder.isChecked,
                        swRideDelayed.isChecked,
                        swGeneralAlerts.isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // Same pattern as above, with the new value in the second position.
            swNoshow.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        isChecked,
                        swScheduleRideReminder.isChecked,
                        swScheduleRideLastReminder.isChecked,
                        swRideDelayed.isChecked,
                        swGeneralAlerts.isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // The new value goes in the third position, for the scheduled ride reminder.
            swScheduleRideReminder.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        swNoshow.isChecked,
                        isChecked,
                        swScheduleRideLastReminder.isChecked,
                        swRideDelayed.isChecked,
                        swGeneralAlerts.isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // The new value goes in the fourth position, for the last scheduled ride reminder.
            swScheduleRideLastReminder.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        swNoshow.isChecked,
                        swScheduleRideReminder.isChecked,
                        isChecked,
                        swRideDelayed.isChecked,
                        swGeneralAlerts.isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // The new value goes in the fifth position, for ride delayed.
            swRideDelayed.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        swNoshow.isChecked,
                        swScheduleRideReminder.isChecked,
                        swScheduleRideLastReminder.isChecked,
                        isChecked,
                        swGeneralAlerts.isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // The new value goes in the sixth position, for general alerts.
            swGeneralAlerts.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        swNoshow.isChecked,
                        swScheduleRideReminder.isChecked,
                        swScheduleRideLastReminder.isChecked,
                        swRideDelayed.isChecked,
                        isChecked,
                        swServiceAlerts.isChecked
                    )
                }
            }
            // The new value goes in the last position, for service alerts.
            swServiceAlerts.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.onlyIfPressed {
                    viewModel.updateNotificationsSettings(
                        swImhere.isChecked,
                        swNoshow.isChecked,
                        swScheduleRideReminder.isChecked,
                        swScheduleRideLastReminder.isChecked,
                        swRideDelayed.isChecked,
                        swGeneralAlerts.isChecked,
                        isChecked
                    )
                }
            }
        }
    }

    /**
     * isPressed is true only while the user is pressing the view. A state change made in code, as
     * updateSettings does, therefore never sends the loaded settings back to the view model.
     */
    private fun CompoundButton.onlyIfPressed(action: () -> Unit) {
        if (isPressed) action()
    }

}
