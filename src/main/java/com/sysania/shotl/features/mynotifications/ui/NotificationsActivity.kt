/*
 * Shows a menu screen with two entries that open separate notification areas, built with view
 * binding. onCreate must inflate the binding before calling setToolbar and setListeners. Both
 * touch the binding's views, and the lateinit property would throw if it were read before
 * assignment. The toolbar's navigation arrow finishes this activity instead of starting another
 * one.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityNotificationsBinding

class NotificationsActivity : BaseActivityV2() {
    companion object {
        /**
         * Builds an explicit intent with no extras, so callers need nothing but a context.
         */
        fun getCallingIntent(context: Context) = Intent(context, NotificationsActivity::class.java)
    }

    private lateinit var binding: ActivityNotificationsBinding
    private val TAG = "NotificationsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        // Stores the root in the inherited view property before it is set as the content.
        view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
    }


    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // Blanks the title so the toolbar shows only the up arrow.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.layoutMyNotifications.setOnClickListener {
            goToMyNotifications()
        }
        binding.layoutManageNotifications.setOnClickListener {
            goToManageNotifications()
        }
    }
}
