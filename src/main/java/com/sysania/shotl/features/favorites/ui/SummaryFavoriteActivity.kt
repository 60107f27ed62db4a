/*
 * Shows one favorite place on a map, with its address and an editable name, and saves it through
 * FavoritesViewModel as either an edit or a new favorite, depending on the FROM extra. onCreate
 * reads the intent extras first, then fills the toolbar, address, name and map, and starts
 * collecting the view model's error, loading and success flows. A true success value calls
 * onBackPressed, which picks the next screen from the FROM and INIT_FLOW pair. Every lifecycle
 * callback is forwarded to the map fragment, and onMapReady places the pin once the map arrives.
 */
package com.sysania.shotl.features.favorites.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySummaryFavoriteBinding
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.utils.Constants
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SummaryFavoriteActivity : BaseActivityV2(), OnMapReadyCallback {
    private lateinit var binding: ActivitySummaryFavoriteBinding

    private var favoritePlace: Place? = null
    private var from: String? = null
    var initFlow: String? = null
    var currentLocation: ShotlLocation? = null
    private var mMap: GoogleMap? = null
    /**
     * Koin builds the view model lazily and hands it a new Intent aimed at this activity, not the
     * intent that launched it.
     */
    private val viewModel: FavoritesViewModel by viewModel {
        parametersOf(Intent(this, SummaryFavoriteActivity::class.java))
    }
    private var mapFragment: SupportMapFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySummaryFavoriteBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        // Must run first, because setAddress, setNameIfExist and setListeners all read
        // favoritePlace and from, and the map callback later reads favoritePlace.
        getInfoIntent()
        setToolbar()
        setAddress()
        setNameIfExist()
        setMap(savedInstanceState)
        setListeners()
        observeData()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }


    private fun getInfoIntent() {
        // A missing extra yields null, and the nullable casts keep it as null, so every later
        // reader has to handle a null place, location, from or initFlow.
        favoritePlace = intent.getSerializableExtra(FAVORITE_PLACE) as Place?
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        from = intent.getStringExtra(FROM)
        initFlow = intent.getStringExtra(INIT_FLOW)

    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.favorites)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAddress() {
        // A null place, a null location or a null addr all show the same fixed text.
        if (favoritePlace?.location?.addr != null) {
            binding.txtAddress.text = favoritePlace?.location?.addr
        } else {
            binding.txtAddress.text = "Address not found"
        }
    }

    private fun setNameIfExist() {
        // Only the edit flow pre-fills the name; in the create flow the field starts empty.
        if (from == "EDIT_FAVORITE") {
            if (favoritePlace?.name != null) {
                binding.etFavName.setText(favoritePlace!!.name!!)
            }
        }
    }

    private fun setMap(savedInstanceState: Bundle?) {
        // The cast is non-null, so the layout must hold a SupportMapFragment under R.id.map.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.onCreate(savedInstanceState)
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A request is made only when both fine and coarse location are denied, and it asks for
        // fine location only. The map setup below goes on either way.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1600
            )
        }

        mMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this, R.raw.google_maps_style
            )
        )
        mMap?.uiSettings?.isRotateGesturesEnabled = false

        // Runs only after the map exists, because getMapAsync delivers it asynchronously.
        animateCameraToFavoriteLocation()
    }

    private fun animateCameraToFavoriteLocation() {
        // With no location, the map keeps its default view and no marker is drawn.
        if (favoritePlace?.location != null && mMap != null) {
            val pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_pickup)
            mMap!!.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            favoritePlace!!.location!!.latitude,
                            favoritePlace!!.location!!.longitude
                        )
                    )
                    .icon(pinIcon)
                    .anchor(0.5f, 0.5f)
            )
            // Centers on the same point as the marker, at the town zoom level, animated over 1000
            // ms with no completion callback.
            mMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        favoritePlace!!.location!!.latitude,
                        favoritePlace!!.location!!.longitude
                    ), Constants.MAP_ZOOM_LEVEL_TOWN
                ), 1000, null
            )
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // An empty name does nothing at all, not even a toast. A missing place shows the
        // invalid-field toast. A from value other than the two handled strings renames the place
        // but saves nothing.
        binding.btnSave.setOnClickListener {
            if (binding.etFavName.text.toString().isNotEmpty()) {
                if (favoritePlace != null) {
                    // copy keeps every other field of the place and replaces only the name. The
                    // result is stored back, so the saved object carries the typed name.
                    favoritePlace = favoritePlace!!.copy(name = binding.etFavName.text.toString())
                    if (from == "EDIT_FAVORITE") {
                        viewModel.editFavorite(favoritePlace!!)
                    } else if (from == "CREATE_FAVORITE") {
                        viewModel.createFavorite(favoritePlace!!)
                    }
                } else {
                    showToast(getString(R.string.invalid_field))
                }
            }
        }
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { error -> showSystemError(error) }
        }
        // Each flow gets its own coroutine, because collect suspends until the flow ends.
        lifecycleScope.launchWhenStarted { viewModel.showLoading.collect { loading ->
            if (loading) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        } }
        // A successful save reuses the back routing, so the user lands on the screen chosen by
        // FROM and INIT_FLOW.
        lifecycleScope.launchWhenStarted { viewModel.success.collect { success ->
            if (success) {
                onBackPressed()
            }
        } }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    /**
     * super runs first and finishes this screen, then another screen is started. For example, FROM
     * "EDIT_FAVORITE" with INIT_FLOW set to AddressSearcherActivity.TAG and no current location
     * goes to main. An unmatched INIT_FLOW in the edit flow starts nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (from == "EDIT_FAVORITE") {
            if (initFlow == MyFavoritesActivity.TAG) {
                goToMyFavorites()
            } else if (initFlow == AddressSearcherActivity.TAG) {
                if (currentLocation != null) {
                    goToAddressSearcher(currentLocation!!)
                } else {
                    goToMain()
                }
            }
        } else if (from == "CREATE_FAVORITE") {
            // The create flow passes the possibly null current location, and it requires INIT_FLOW
            // to be present.
            goToAddFavorite(currentLocation, initFlow!!)
        }
    }

    /**
     * The fragment is driven by hand through onCreate in setMap, so each lifecycle event below is
     * forwarded to it after the activity's own handling.
     */
    override fun onStart() {
        super.onStart()
        mapFragment?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapFragment?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapFragment?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapFragment?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map fragment add its own state to the bundle that setMap passes back into
        // mapFragment.onCreate on recreation.
        mapFragment?.onSaveInstanceState(outState)
    }

    companion object {
        const val FAVORITE_PLACE = "FAVORITE_PLACE"
        const val CURRENT_LOCATION = "CURRENT_LOCATION"
        const val FROM = "FROM"
        const val INIT_FLOW = "INIT_FLOW"

        /**
         * A null place or location is simply left out of the intent, which getInfoIntent then
         * reads as null. from and initFlow are always put.
         */
        fun getCallingIntent(
            context: Context,
            favoritePlace: Place?,
            currentLocation: ShotlLocation?,
            from: String,
            initFlow: String
        ): Intent {
            val intent = Intent(context, SummaryFavoriteActivity::class.java)
            if (favoritePlace != null) intent.putExtra(FAVORITE_PLACE, favoritePlace)
            if (currentLocation != null) intent.putExtra(CURRENT_LOCATION, currentLocation)
            intent.putExtra(FROM, from)
            intent.putExtra(INIT_FLOW, initFlow)
            return intent
        }
    }
}
