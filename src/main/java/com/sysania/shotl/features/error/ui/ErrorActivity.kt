/*
 * Shows an error screen whose only control is the toolbar's up arrow, which closes it.
 * getCallingIntent builds the Intent that opens it from any Context.
 */
package com.sysania.shotl.features.error.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityErrorBinding

class ErrorActivity : BaseActivityV2(), DirectionsActivity {

    private val TAG = "ErrorActivity"

    private lateinit var binding: ActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityErrorBinding.inflate(layoutInflater)

        view = binding.root
        setContentView(view)

        setToolbar()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // Blank title so the toolbar shows only the navigation arrow.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setListeners() {
        // Set after setSupportActionBar, which installs its own navigation listener on the
        // toolbar; this one replaces it, so tapping the arrow finishes the screen and returns to
        // whatever is beneath it.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, ErrorActivity::class.java)
    }
}
