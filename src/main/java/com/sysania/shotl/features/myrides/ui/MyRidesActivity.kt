/*
 * Shows the user's rides as two swipeable pages, current rides and ride history, with a tab strip,
 * a toolbar with an up arrow, and a progress bar. onCreate builds the binding, toolbar, pager and
 * tabs in that order. Each onStart starts a fresh connectivity check; this activity is its
 * Consumer, and showMsgNoConnectivity flashes a fading alert. Activity results go to every
 * attached fragment so the pages can handle them.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysania.domain.entities.SignalType
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMyRidesBinding
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.setImageAndColor
import com.sysania.utils.show
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyRidesActivity: BaseActivityV2(), IMyRides.View, ConnectivityChecker.Consumer {

    private val TAG = "MyRidesActivity"
    private lateinit var binding: ActivityMyRidesBinding

    companion object {

        fun getCallingIntent(context: Context): Intent {
            return Intent(context, MyRidesActivity::class.java)
        }
    }

    /**
     * The binding must be inflated and set as content before setToolbar and setAdapter, because
     * both read views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyRidesBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setToolbar()
        setAdapter()
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // A new checker is created on every onStart, so the check runs again each time the screen
        // returns to the foreground.
        ConnectivityChecker(this, this).execute()
    }

    /**
     * Only LOW gets the slow-network text; NO_SIGNAL and any other value show the no-network text.
     */
    override fun showMsgNoConnectivity(signalType: SignalType.Connectivity) {
        binding.layoutAlertNoConnectivity.show()
        when (signalType) {
            SignalType.Connectivity.NO_SIGNAL -> {
                binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)
            }
            SignalType.Connectivity.LOW -> {
                binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.slow_network_connection)
            }
            else -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)
        }

        // Alpha is reset to 1 so a later call shows the alert again after an earlier fade left it
        // transparent. The alert stays fully visible for 2000 ms, then fades to 0 over 1000 ms, so
        // it is gone about 3 s after the call. It is never hidden, only made transparent.
        binding.layoutAlertNoConnectivity.alpha = 1f
        // startDelay is assigned as a property at the end of the chain, so the animation is
        // started by the separate start call below.
        binding.layoutAlertNoConnectivity
            .animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(1000)
            .alpha(0f)
            .startDelay = 2000
        binding.layoutAlertNoConnectivity.animate().start()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.my_rides)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAdapter() {
        val pagerAdapter = FragmentAdapter(this)
        binding.pager.adapter = pagerAdapter

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // One custom layout holds both tab views; each tab later takes one of its two LinearLayout
        // children as its custom view.
        val viewChooser = inflater.inflate(R.layout.tablayout_custom_view, null, false)

        val tabCurrentView = viewChooser.findViewById<LinearLayout>(R.id.tab_current)
        val tabHistoryView = viewChooser.findViewById<LinearLayout>(R.id.tab_history)

        tabCurrentView.findViewById<ImageView>(R.id.img_tab_current).setImageAndColor(R.drawable.ic_car_salmon, R.color.colorPrimary)
        tabHistoryView.findViewById<ImageView>(R.id.img_tab_history).setImageAndColor(R.drawable.ic_menu_history, R.color.colorPrimary)

        // The mediator calls this lambda once per page; positions 0 and 1 match the two pages
        // FragmentAdapter reports.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.customView = tabCurrentView
                1 -> tab.customView = tabHistoryView
            }
        }.attach()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    override fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    /**
     * Every fragment in supportFragmentManager receives every result, so each fragment must ignore
     * request codes it did not issue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode: $requestCode - resultCode: $resultCode")
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The page count is fixed at 2, so the else branch in createFragment is not reached through
     * getItemCount.
     */
    class FragmentAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CurrentRidesFragment.newInstance()
                1 -> HistoryRidesFragment.newInstance()
                else -> CurrentRidesFragment.newInstance()
            }
        }
    }

}
