/*
 * Screen that searches places near a location passed in its intent and lists them together with
 * the user's favourites, with a popup to edit or delete a favourite. onCreate reads the location,
 * wires the list to a PlaceAdapter and starts collecting the view model's flows before asking for
 * favourites. Typing in the toolbar's search field sends a delayed query to the same
 * FavoritesViewModel. Navigation events go through processNavigation, and the
 * IAddressSearcher.View callbacks open the add or edit flows and close this screen. One Dialog
 * serves both the manage popup and the delete confirmation, swapping its content view.
 */
package com.sysania.shotl.features.addresssearcher.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MyLatLong
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.components.list.DividerItemDecoration
import com.sysania.shotl.databinding.ActivityAddressSearcherBinding
import com.sysania.shotl.databinding.PopupAreYouSureDeleteFavoriteBinding
import com.sysania.shotl.databinding.PopupManageFavoriteBinding
import com.sysania.shotl.features.favorites.ui.FavoritesViewModel
import com.sysania.shotl.features.favorites.ui.SummaryFavoriteActivity
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.shotl.features.places.ui.PlaceAdapter
import com.sysania.utils.Constants
import com.sysania.utils.hide
import com.sysania.utils.injection.DependencyProviderUtils
import com.sysania.utils.show
import kotlinx.coroutines.flow.combine
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Searches an address, a stop or a favourite around the map's pin. A tapped result is left in
 * Singleton.placeSelected (by PlaceAdapter) and this screen closes, so the map centres on it.
 */
class AddressSearcherActivity : BaseActivityV2(), IAddressSearcher.View {

    private lateinit var binding: ActivityAddressSearcherBinding
    private lateinit var bindingPopupManageFavorite: PopupManageFavoriteBinding
    private lateinit var bindingPopupDeleteFavorite: PopupAreYouSureDeleteFavoriteBinding
    private lateinit var dialog: Dialog
    private lateinit var currentLocation: ShotlLocation
    /**
     * Created with the activity as its context before onCreate runs; this one instance is set on
     * rvPlaces and refilled by observeData.
     */
    private val adapter = PlaceAdapter(this, TAG)
    /**
     * Koin builds the view model on first access, passing an intent for SummaryFavoriteActivity as
     * its parameter.
     */
    private val viewModel: FavoritesViewModel by viewModel {
        parametersOf(Intent(this, SummaryFavoriteActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressSearcherBinding.inflate(layoutInflater)
        // Both popup bindings are inflated once, without a parent, and reused every time a popup
        // opens.
        bindingPopupManageFavorite = PopupManageFavoriteBinding.inflate(layoutInflater)
        bindingPopupDeleteFavorite = PopupAreYouSureDeleteFavoriteBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        dialog = Dialog(this)
        // The extra must be present and be a ShotlLocation, otherwise this cast throws and the
        // screen fails to start; getCallingIntent sets it correctly.
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.rvPlaces.apply {
            layoutManager = LinearLayoutManager(this@AddressSearcherActivity)
            addItemDecoration(DividerItemDecoration(this@AddressSearcherActivity, RecyclerView.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = this@AddressSearcherActivity.adapter
        }
        // Collection is set up before getFavorites is called. launchWhenStarted runs each
        // collector only while the activity is at least started.
        observeData()
        viewModel.getFavorites()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    private fun observeData() {
        // Favourites stay on top of the search results.
        lifecycleScope.launchWhenStarted {
            // combine emits when either flow emits, once both have a value. A null favourites list
            // counts as empty; for example, two favourites and five places give a list of seven.
            viewModel.favorites.combine(viewModel.places) { favorites, places -> favorites.orEmpty() + places }
                .collect { adapter.setPlaces(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { showSystemError(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                // Each boolean from showLoading shows or hides the progress bar inside the
                // included layout.
                if (it) binding.includedProgressBar.progressBar.show()
                else binding.includedProgressBar.progressBar.hide()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_searcher, menu)
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.apply {
            // Opens the search field expanded, so the user can type without first tapping the
            // icon.
            isIconified = false
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // A search runs once typing has paused for 500 ms.
                    DependencyProviderUtils.provideHandler().removeCallbacksAndMessages(null)
                    DependencyProviderUtils.provideHandler().postDelayed({
                        // The query is run around the location from the intent, not the device's
                        // position; the false flag is passed through unchanged in
                        // SearchPlacesParams.
                        viewModel.insertText(
                            SearchPlacesParams(
                                newText,
                                MyLatLong(currentLocation.latitude, currentLocation.longitude),
                                false
                            )
                        )
                    }, Constants.DELAY_SEARCHER)
                    // Returning false leaves SearchView's default text-change handling in place.
                    return false
                }

                // Submitting starts no search of its own; results come only through the delayed
                // text-change path.
                override fun onQueryTextSubmit(query: String) = false
            })
        }
        return true
    }

    override fun returnToMain() = finish()

    override fun goToAddFavorite() {
        // The add flow reopens this searcher when it is done.
        goToAddFavorite(currentLocation, TAG)
        finish()
    }

    override fun showPopupManageFavorite(place: Place) {
        // The content is reset to the manage popup on every call, because the delete branch below
        // replaces it with the confirmation view.
        dialog.setContentView(bindingPopupManageFavorite.root)
        // Listeners are set again on each call so they capture the place passed this time, not one
        // from an earlier popup.
        bindingPopupManageFavorite.btnEdit.setOnClickListener {
            dialog.dismiss()
            // The edit screen reopens this searcher when it is done.
            goToSummaryFavorite(place, currentLocation, "EDIT_FAVORITE", TAG)
            finish()
        }
        bindingPopupManageFavorite.btnDelete.setOnClickListener {
            dialog.dismiss()
            // The same dialog is dismissed, switched to the confirmation view and shown again; the
            // manage view comes back on the next showPopupManageFavorite.
            dialog.setContentView(bindingPopupDeleteFavorite.root)
            bindingPopupDeleteFavorite.btnYes.setOnClickListener {
                // Only the Yes button deletes, and the dialog closes right after the request is
                // handed to the view model.
                viewModel.deleteFavorite(place)
                dialog.dismiss()
            }
            bindingPopupDeleteFavorite.btnNo.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
        bindingPopupManageFavorite.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * The class's simple name, passed as the caller tag to PlaceAdapter and to the add and
         * edit flows.
         */
        val TAG: String = AddressSearcherActivity::class.java.simpleName
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"

        /**
         * Builds the intent this screen expects, with the location as the CURRENT_LOCATION extra
         * that onCreate reads back with getSerializableExtra.
         */
        fun getCallingIntent(context: Context, currentLocation: ShotlLocation): Intent =
            Intent(context, AddressSearcherActivity::class.java)
                .putExtra(CURRENT_LOCATION, currentLocation)
    }
}
