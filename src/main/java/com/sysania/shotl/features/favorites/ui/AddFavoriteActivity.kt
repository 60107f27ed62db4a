/*
 * Lets the user find a place to save as a favourite, either by typing a search or by choosing a
 * point on a map. Text typed in the toolbar search view is debounced and then sent to the view
 * model together with the current location. The view model's places flow switches the screen
 * between the results list and the "select on map" row. The init flow string names the screen that
 * launched this one. It decides where back navigation returns and is passed on to the summary and
 * map screens. It is read with !!, so callers should build the intent through getCallingIntent.
 */
package com.sysania.shotl.features.favorites.ui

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
import com.sysania.shotl.databinding.ActivityAddFavoriteBinding
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.shotl.features.places.ui.PlaceAdapter
import com.sysania.utils.Constants
import com.sysania.utils.hide
import com.sysania.utils.orZero
import com.sysania.utils.injection.DependencyProviderUtils
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddFavoriteActivity : BaseActivityV2(), IAddFavorite {

    private lateinit var binding: ActivityAddFavoriteBinding
    /**
     * The view model receives, through Koin parameters, an Intent that targets
     * SummaryFavoriteActivity.
     */
    private val viewModel: AddFavoriteViewModel by viewModel { parametersOf(Intent(this, SummaryFavoriteActivity::class.java)) }
    private var currentLocation: ShotlLocation? = null
    private var initFlow: String? = null
    private val adapter = PlaceAdapter(this, TAG)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddFavoriteBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        // These collectors only begin once the activity reaches STARTED, so getInfoIntent and the
        // adapter setup have already run when the first emission arrives.
        observeData()
        getInfoIntent()
        setToolbar()
        setAdapter()
        setListeners()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted { viewModel.navigate.collect { processNavigation(it) } }
    }

    fun observeData() {
        lifecycleScope.launchWhenStarted {
            // A null or empty result brings back the map option, so a query with no matches never
            // leaves a blank screen.
            viewModel.places.collect { if (it.isNullOrEmpty()) clearList() else showPlaces(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect { if (it is AddFavoriteViewModel.UiError.ClearList) clearList() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_searcher, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        searchView.apply {
            isIconifiedByDefault = true
            isFocusable = true
            isIconified = false
            requestFocusFromTouch()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String): Boolean {
                    // Debounce the search while the user is typing
                    DependencyProviderUtils.provideHandler().removeCallbacksAndMessages(null)
                    DependencyProviderUtils.provideHandler().postDelayed({
                        viewModel.insertText(
                            SearchPlacesParams(
                                newText,
                                MyLatLong(
                                    currentLocation?.latitude.orZero(),
                                    currentLocation?.longitude.orZero()
                                ),
                                true
                            )
                        )
                    }, Constants.DELAY_SEARCHER)

                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    private fun getInfoIntent() {
        // This is null when the caller passed no location, because getCallingIntent only adds the
        // extra for a non-null value.
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        initFlow = intent.getStringExtra(INIT_FLOW)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAdapter() {
        binding.rvPlaces.apply {
            layoutManager = LinearLayoutManager(this@AddFavoriteActivity)
            addItemDecoration(DividerItemDecoration(this@AddFavoriteActivity, RecyclerView.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = this@AddFavoriteActivity.adapter
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.layoutSelectFavoriteOnMap.setOnClickListener {
            goToMapFavorite(
                currentLocation,
                initFlow!!
            )
        }
    }

    /**
     * showPlaces and clearList are mirror images: exactly one of the list and the map row is
     * visible after either call.
     */
    override fun showPlaces(places: List<Place>) {
        binding.layoutSelectFavoriteOnMap.hide()
        binding.rvPlaces.show()
        adapter.setPlaces(places)
    }

    internal fun clearList() {
        binding.layoutSelectFavoriteOnMap.show()
        binding.rvPlaces.hide()
    }

    override fun goToSummaryFavorite(favoritePlace: Place?) {
        // The fixed "CREATE_FAVORITE" mode tells the view model this is a new favourite, not an
        // edit.
        viewModel.goToSummaryFavorite(
            favoritePlace,
            currentLocation,
            "CREATE_FAVORITE",
            initFlow!!
        )
    }

    override fun onBackPressed() {
        // super finishes this screen first. Screens launched from any other flow simply close
        // without a follow-up navigation.
        super.onBackPressed()
        if (initFlow == MyFavoritesActivity.TAG)
            goToMyFavorites()
        else if (initFlow == AddressSearcherActivity.TAG)
            // When launched from the address searcher without a location, there is nothing to
            // restore, so navigation falls back to the main screen.
            currentLocation?.let { goToAddressSearcher(it) } ?: goToMain()
    }

    companion object {
        private const val CURRENT_LOCATION = "CURRENT_LOCATION"
        private const val INIT_FLOW = "INIT_FLOW"
        val TAG = "AddFavoriteActivity"

        fun getCallingIntent(
            context: Context,
            currentLocation: ShotlLocation?,
            initFlow: String
        ): Intent {
            val intent = Intent(context, AddFavoriteActivity::class.java)
            // The extra is skipped for null so that getInfoIntent's nullable cast reads it back as
            // null.
            if (currentLocation != null)
                intent.putExtra(CURRENT_LOCATION, currentLocation)
            intent.putExtra(INIT_FLOW, initFlow)
            return intent
        }
    }
}
