/*
 * Shows past rides in a list that loads its first page when the view is created and appends
 * further pages when it is scrolled to the bottom. The view model sends loading, errors,
 * navigation and rides through flows. Full lists replace the adapter's rows, while further pages
 * are appended. Loading and navigation are handed to the host MyRidesActivity, and a tap on repeat
 * goes back to the view model.
 */
package com.sysania.shotl.features.myrides.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentHistoryRidesBinding
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Past rides, a page at a time: the next page loads when the list is scrolled to its end.
 */
class HistoryRidesFragment : BaseFragment(), IHistoryRides.View {

    private var _binding: FragmentHistoryRidesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentHistoryRidesBinding get() = _binding!!

    companion object {
        fun newInstance(): HistoryRidesFragment = HistoryRidesFragment()
    }

    /**
     * The intent for the booking screen is built with the fragment's context when the view model
     * is first used.
     */
    private val viewModel: HistoryRidesViewModel by viewModel {
        parametersOf(Intent(context, ChooseRideActivity::class.java))
    }

    private val adapter: HistoryRidesAdapter by lazy {
        // It is built lazily on first use in onViewCreated, when requireContext no longer throws.
        HistoryRidesAdapter(this, requireContext(), viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryRidesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvHistoryRides.layoutManager = LinearLayoutManager(activity)
        binding.rvHistoryRides.adapter = adapter
        binding.rvHistoryRides.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // All three checks must hold: a downward scroll, no room left below, and no
                // request running. The last one keeps repeated scroll events from asking for the
                // same page twice.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.showLoading.value)
                    // The number of rows already shown is passed, so with 10 rides loaded the next
                    // request gets 10.
                    viewModel.getMoreHistoryRides(adapter.itemCount)
            }
        })
        observeData()
        // It runs after the collectors are set up, so the first page is not missed.
        viewModel.getInitialHistoryRides()
    }

    private fun observeData() {
        // Tied to the view's lifecycle, so collection stops before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any error kind other than Toast passes a null message to showToast.
            viewModel.showError.collect { showToast((it as? HistoryRidesViewModel.UIError.Toast)?.msg) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                // The progress bar belongs to the host; any other host activity is ignored.
                if (it) (activity as? MyRidesActivity)?.showProgressBar() else (activity as? MyRidesActivity)?.hideProgressBar()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { (activity as? MyRidesActivity)?.processNavigation(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showRides.collect { rides ->
                if (rides == null) return@collect
                if (rides.isEmpty()) showMsgNoHistoryRides() else hideMsgNoHistoryRides()
                adapter.setHistoryRides(rides)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Pages after the first are appended to the rows already shown.
            viewModel.showMoreRides.collect { rides -> rides?.let { adapter.addHistoryRides(it) } }
        }
    }

    override fun showMsgNoHistoryRides() {
        binding.emptyMsg.show()
    }

    override fun hideMsgNoHistoryRides() {
        binding.emptyMsg.hide()
    }

    override fun repeatRide(ride: Ride) {
        viewModel.repeatRide(ride)
    }
}
