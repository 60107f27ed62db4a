/*
 * Lets the user choose a place for a new favorite by panning a map under a fixed center pin, then
 * hands it on to the favorite summary. onCreate reads the intent extras, sets up the toolbar and
 * map fragment, and registers the click and back handlers; the activity's lifecycle calls are
 * forwarded to the map fragment. Once the map is ready, each camera move puts the screen into a
 * loading state, and each camera stop reverse-geocodes the point under the pin in a coroutine. A
 * successful lookup sets canContinue and locationToSave, which the accept button needs before it
 * acts. onResume also runs a connectivity check whose result can show a fading alert.
 */
package com.sysania.shotl.features.favorites.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Geocoder
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.SignalType.Connectivity
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMapFavoriteBinding
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.utils.Constants
import com.sysania.utils.Log
import com.sysania.utils.getAddressFromLocation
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapFavoriteActivity : BaseActivityV2(), IMapFavorite.View, OnMapReadyCallback,
    ConnectivityChecker.Consumer {

    companion object {

        private const val CURRENT_LOCATION = "CURRENT_LOCATION"
        private const val INIT_FLOW = "INIT_FLOW"

        /**
         * The location extra is added only when non-null, so getInfoIntent then reads null; the
         * init flow extra is always added.
         */
        fun getCallingIntent(context: Context, currentLocation: ShotlLocation?, initFlow: String): Intent {
            val intent = Intent(context, MapFavoriteActivity::class.java)
            if (currentLocation != null)
                intent.putExtra(CURRENT_LOCATION, currentLocation)
            intent.putExtra(INIT_FLOW, initFlow)
            return intent
        }
    }

    private val classTag = "MapFavoriteActivity"

    private lateinit var binding: ActivityMapFavoriteBinding

    private var geoCodeJob: Job? = null
    private lateinit var backCallBack: OnBackPressedCallback
    private var currentLocation: ShotlLocation? = null
    private lateinit var mMap: GoogleMap
    private var mapFragment: SupportMapFragment? = null
    /**
     * True only from a successful geocode until the next camera move, and the accept button does
     * nothing while it is false.
     */
    private var canContinue: Boolean = false
    /**
     * Holds the last successfully geocoded point; a camera move does not clear it, only
     * canContinue.
     */
    private var locationToSave: ShotlLocation? = null
    private var initFlow: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapFavoriteBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        // Extras are read before the map is requested, so currentLocation is already set when
        // onMapReady centres the camera.
        getInfoIntent()
        setToolbar()
        setMap(savedInstanceState)
        setListeners()
        handleOnBackPressed()

    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle override below passes the same callback on to the map fragment, if one
        // was found.
        mapFragment?.onStart()
    }


    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
        // A new checker is built on every resume, so connectivity is checked again each time the
        // screen comes back to the foreground.
        ConnectivityChecker(this,this).execute()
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
        mapFragment?.onSaveInstanceState(outState)
    }


    private fun getInfoIntent() {
        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        initFlow = intent.getStringExtra(INIT_FLOW)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title leaves only the navigation icon in the toolbar.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setMap(savedInstanceState: Bundle?) {
        // A non-null cast, so it throws if the layout has no SupportMapFragment with this id.
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.onCreate(savedInstanceState)
        mapFragment?.getMapAsync(this)
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnAccept.setOnClickListener {
            if (canContinue){
                val place = Place(location = locationToSave)
                // The location comes from the last geocode and the mode is the fixed
                // "CREATE_FAVORITE" string.
                goToSummaryFavorite(place,currentLocation,"CREATE_FAVORITE",initFlow!!)
            }

        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // A request is made only when both fine and coarse permission are denied, with request
        // code 1600; map setup carries on without waiting for the answer.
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
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_maps_style))
        mMap.uiSettings.isRotateGesturesEnabled = false

        // Any camera move puts the screen into its loading state: the accept button is disabled,
        // the address is cleared and canContinue is reset.
        mMap.setOnCameraMoveStartedListener {
            Log.d(classTag, "[LOADING_MAP] setOnCameraMoveStartedListener()")
            binding.btnAccept.isEnabled = false
            binding.pinView.setImageResource(R.drawable.pin_loading_background)
            binding.progressBarLoading.show()
            binding.txtAddress.text = ""
            canContinue = false
        }

        mMap.setOnCameraIdleListener {
            Log.d(classTag, "[LOADING_MAP] setOnCameraIdleListener()")
            // Cancels the job of any earlier lookup before a new one starts for the new position.
            geoCodeJob?.cancel()

            // Reverse-geocode the map point under the center pin
            val projection = mMap.projection
            // View x and y are the view's left and top offset in its parent, truncated to whole
            // pixels; for example, 540.7 becomes 540.
            val xCentralView = binding.centerView.x.toInt()
            val yCenterView = binding.centerView.y.toInt()
            val latLng = projection.fromScreenLocation(Point(xCentralView, yCenterView))
            // Only the launch of the coroutine is inside the try; the failure path logs whether a
            // Geocoder backend is present.
            try {
                    geoCodeJob = lifecycleScope.launch {
                        getAddressFromLocation(this@MapFavoriteActivity, latLng) { address ->
                            if (address?.getAddressLine(0) != null && address.getAddressLine(0).isNotEmpty()) {
                                binding.progressBarLoading.hide()
                                binding.pinView.setImageResource(R.drawable.pin_pickup)
                                binding.txtAddress.text = address.getAddressLine(0)
                                binding.btnAccept.isEnabled = true
                                canContinue = true
                                // The saved location pairs the projected map point with the first
                                // address line.
                                locationToSave = ShotlLocation(
                                    LatLng(latLng.latitude, latLng.longitude), address.getAddressLine(0)
                                )
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(classTag, "Geocode is Present: "+Geocoder.isPresent())
            }

        }
        // Runs after the camera listeners are set, so the initial animation fires them and the
        // user's location gets geocoded.
        moveCameraToUserLocation()
    }

    /**
     * Returns true only when the map is ready and a current location was passed. It adds a marker
     * anchored at the icon's centre and animates the camera there over 1000 ms at the town zoom
     * level.
     */
    private fun moveCameraToUserLocation():Boolean {

        if (::mMap.isInitialized && currentLocation!=null){
            val desc = BitmapDescriptorFactory.fromResource(R.drawable.current_location)
            val marker = MarkerOptions()
                .position(currentLocation!!.locationLatLng)
                .icon(desc).anchor(0.5f, 0.5f)
            mMap.addMarker(marker)
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    currentLocation!!.locationLatLng,
                    Constants.MAP_ZOOM_LEVEL_TOWN
                ), 1000, null
            )
            return true
        }
        return false
    }
    override fun showMsgNoConnectivity(signalType: Connectivity) {
        binding.layoutAlertNoConnectivity.show()
        // NO_SIGNAL and any value other than LOW show the no-network text; only LOW shows the
        // slow-network text.
        when (signalType) {
            Connectivity.NO_SIGNAL -> {
                binding.includedLayoutConnectivity.txtNoSignal.text =
                    getString(R.string.no_network_connection)
            }
            Connectivity.LOW -> {
                binding.includedLayoutConnectivity.txtNoSignal.text =
                    getString(R.string.slow_network_connection)
            }
            else -> {
                binding.includedLayoutConnectivity.txtNoSignal.text =
                    getString(R.string.no_network_connection)
            }
        }
        // Resetting alpha to 1 makes a repeated call visible again. The fade starts after 2000 ms
        // and lasts 1000 ms, so the alert shows for about 3 s, then stays laid out at alpha 0.
        binding.layoutAlertNoConnectivity.alpha = 1.0f
        // Fade the alert out after a short delay
        binding.layoutAlertNoConnectivity.animate().apply {
            interpolator = LinearInterpolator()
            duration = 1000L
            alpha(0.0f)
            startDelay = 2000L
        }.start()

    }

    private fun handleOnBackPressed(){
        // The callback disables itself before calling the dispatcher again, so that call goes to
        // the next handler rather than back into this one; goToAddFavorite runs afterwards.
        backCallBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backCallBack.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                goToAddFavorite(currentLocation,initFlow!!)
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallBack)
    }
}
