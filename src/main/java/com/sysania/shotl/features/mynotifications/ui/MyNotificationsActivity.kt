/*
 * Shows the user's notifications in a list whose adapter calls back through IMyNotifications. The
 * view model loads the list, and marking one read removes its new tag by id. onCreate sets up the
 * toolbar and list first, then the collectors, then asks for the notifications. Loading and system
 * errors come from the inherited view model state.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMyNotificationsBinding
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The list of the user's notifications: a tap marks one read, its link opens in a web view and a
 * ride's notification leads to my rides.
 */
class MyNotificationsActivity : BaseActivityV2(), IMyNotifications {

    companion object {
        fun getCallingIntent(context: Context) = Intent(context, MyNotificationsActivity::class.java)
    }

    /**
     * Valid only after onCreate has inflated it.
     */
    private lateinit var binding: ActivityMyNotificationsBinding

    // Offset 0, limit 0 and no oldest date ask for every notification.
    private val viewModel: MyNotificationsViewModel by viewModel {
        parametersOf(NotificationsDataParam(0, 0, ""))
    }

    /**
     * The activity itself is passed as the adapter's callback target, so taps on rows arrive at
     * markNotification and goToLink.
     */
    private val adapter: MyNotificationsAdapter by lazy { MyNotificationsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyNotificationsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        // Lets data-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
        setTitle(R.string.my_notifications)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Up navigation just finishes this screen, so nothing new is opened.
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.rvMyNotifications.layoutManager = LinearLayoutManager(this)
        binding.rvMyNotifications.adapter = adapter

        // The collectors come before the request, so the first result is not missed.
        observeData()
        viewModel.getNotifications()
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.notifications.collect { notifications ->
                if (notifications == null) return@collect
                if (notifications.isEmpty()) binding.emptyMsg.show() else binding.emptyMsg.hide()
                // An empty list is also handed to the adapter, so earlier rows are cleared.
                adapter.setMyNotifications(notifications)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Only the row with this id loses its new tag; the list is not reloaded.
            viewModel.notificationIdRead.collect { id -> id?.let { adapter.removeTagNewById(it) } }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) binding.includedProgressBar.progressBar.show() else binding.includedProgressBar.progressBar.hide()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
    }

    /**
     * A tap on a row is sent to the view model, which reports the id back through
     * notificationIdRead.
     */
    override fun markNotification(id: String) {
        viewModel.markNotificationRead(id)
    }

    override fun goToLink(url: String) {
        goToMyNotificationLink(url)
    }
}
