package com.sysania.shotl.features.mynotifications.ui.manageSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityManageNotificationsBinding
import com.sysania.utils.hide
import com.sysania.utils.orFalse
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageNotificationsActivity : BaseActivityV2() {

    companion object {
        fun getCallingIntent(context: Context) =
            Intent(context, ManageNotificationsActivity::class.java)
    }

    private lateinit var binding: ActivityManageNotificationsBinding

    private val viewModel: ManageNotificationsSettingsViewModel by viewModel()

    /**
     * Listeners and observers are attached before the settings request starts. Switch values
     * loaded later do not trigger updates because of onlyIfPressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageNotificationsBinding.inflate(layoutInflater)
        setView(binding.root)
        setContentView(view)
        setToolbar()
        setListeners()
        setupObservers()
        viewModel.getNotificationsSettings()
    }

    private fun setupObservers() {
        // launchWhenStarted pauses collection while the activity is below STARTED, so views are
        // not touched while it is stopped.
        lifecycleScope.launchWhenStarted { viewModel.settings.collect { updateSettings(it) } }
        lifecycleScope.launchWhenStarted { viewModel.showLoading.collect { if (it) showProgressBar() else hideProgressBar() } }
        // Only the arrival of an event matters here; its value is ignored.
        lifecycleScope.launchWhenStarted { viewModel.showSystemError.collect { twoActionDialog.showSystemError() } }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.manage_notifications)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Up navigation closes this screen instead of rebuilding a parent.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * These are public so code outside the observers can drive the shared progress indicator.
     */
    fun showProgressBar() = binding.includedProgressBar.progressBar.show()
    fun hideProgressBar() = binding.includedProgressBar.progressBar.hide()

    /**
     * Sets the settings into each of the switch buttons depending their state.
     * @param notificationsSettingsList with the notifications settings.
     */
    private fun updateSettings(notificationsSettingsList: List<PushNotificationsSettings>) {
        // Settings are matched by position, not by key: indices 0 to 6 must follow this switch
        // order. A list with fewer than seven entries throws IndexOutOfBoundsException. Null
        // enable values show as unchecked.
        binding.swImhere.isChecked = notificationsSettingsList[0].enable.orFalse()
        binding.swNoshow.isChecked = notificationsSettingsList[1].enable.orFalse()
        binding.swScheduleRideReminder.isChecked = notificationsSettingsList[2].enable.orFalse()
        binding.swScheduleRideLastReminder.isChecked = notificationsSettingsList[3].enable.orFalse()
        binding.swRideDelayed.isChecked = notificationsSettingsList[4].enable.orFalse()
        binding.swGeneralAlerts.isChecked = notificationsSettingsList[5].enable.orFalse()
        binding.swServiceAlerts.isChecked = notificationsSettingsList[6].enable.orFalse()
    }


    /**
     * Sets main click listeners in each of the toggle buttons and list menus
     */
    fun setListeners() {
        with(binding) {
            // Tapping a menu header shows or hides its submenu. Any state other than VISIBLE
            // counts as hidden.
            menuRideRelated.setOnClickListener {
                if (submenuRideRelated.visibility == View.VISIBLE) submenuRideRelated.hide()
                else submenuRideRelated.show()
            }
            menuAlerts.setOnClickListener {
                if (submenuAlerts.visibility == View.VISIBLE) submenuAlerts.hide()
                else submenuAlerts.show()
            }
            // Each switch sends the whole set of seven flags in the order read by updateSettings.
            // The toggled switch passes its new isChecked and the rest pass their current state.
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
     * Assigning isChecked from code also fires the change listeners, so updateSettings would
     * otherwise send every loaded value straight back to the view model. Only a switch the user is
     * physically pressing passes this check.
     */
    private fun CompoundButton.onlyIfPressed(action: () -> Unit) {
        if (isPressed) action()
    }

}
