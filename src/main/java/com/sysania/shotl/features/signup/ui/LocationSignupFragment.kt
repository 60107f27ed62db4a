/*
 * Shows a styled map of the user's position and one button for the location step of signup. The
 * button either opens the system location settings or sends the location stored in Singleton
 * through the hosting SignupActivity's view model, depending on whether GPS is on or a location
 * fix has arrived. While the request runs, a looping spinner takes the button's place. On success,
 * a one-shot tick plays and navigation to the details step is posted for 2500 ms later. Error and
 * loading flows from the same view model are collected while the view is started, and location
 * updates run between onStart and onStop.
 */
package com.sysania.shotl.features.signup.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.data.repository.IDeviceRepository
import com.sysania.domain.entities.Singleton
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.FragmentLocationSignupBinding
import com.sysania.utils.Constants
import com.sysania.utils.DrawableManagement
import com.sysania.utils.hide
import com.sysania.utils.invisible
import com.sysania.utils.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.android.ext.android.inject

class LocationSignupFragment: BaseFragment() {
    private val TAG = "LocationSignupFragment"

    companion object {
        /**
         * Milliseconds from the start of the tick to navigation. The tick lasts 200 ms, so its
         * last frame stays on screen for about 2300 ms.
         */
        private const val delayNextScreen = 2500L
        /**
         * Milliseconds per spinner frame. Eight frames make one loop last 8 × 100 = 800 ms.
         */
        private const val frameDurationAnimationSpinner = 100
        private const val frameDurationAnimationTick = 50
    }

    //region  Variables and helpers
    private var _binding: FragmentLocationSignupBinding? = null
    /**
     * This throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    internal val binding get() = _binding!!
    private val deviceRepository: IDeviceRepository by inject()
    /**
     * Its currentLocation is read both when building the params to send and when placing the
     * marker. This fragment never writes it.
     */
    private var singleton = Singleton.instance
    /**
     * Kept so that each update removes the previous marker before adding a new one, which leaves
     * at most one marker from this code on the map.
     */
    private var currentUserLocationMarker  : Marker? = null
    /**
     * Assigned in setMap from onViewCreated. onDestroyView reads it, so setMap must have run
     * first.
     */
    private lateinit var mMapView: MapView
    private lateinit var googleMap: GoogleMap
    /**
     * Chooses what a click on btnLocate does: false opens location settings and true sends the
     * location. It changes only in showActivateLocationBtn and showSendLocationBtn.
     */
    private var locationActivated = false
    /**
     * Holds whichever animation was built last. stopAnimateSpinner reads it, so showAnimateSpinner
     * or showAnimateTick must have run before that call.
     */
    private lateinit var animationDrawable: AnimationDrawable
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's root view is added to the container by
        // the fragment framework.
        _binding = FragmentLocationSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data-binding observation in the layout to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setMap(savedInstanceState)
        setListeners()
        observeData()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so coming back from the settings screen opened by the button
        // refreshes the label and mode.
        isGPSEnabled()
        // The provider is set up before updates are requested.
        super.initMyLocationProvider()

        super.startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the start in onStart, so updates run only while the fragment is started.
        super.stopLocationUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending move to the next screen is dropped with the view.
        handler.removeCallbacksAndMessages(null)
        mMapView.onDestroy()
        // Cleared last, after the map view is destroyed. Callbacks that may outlive the view check
        // _binding for null.
        _binding = null
    }

    private fun setMap(savedInstanceState: Bundle?) {
        mMapView = binding.map
        // MapView needs its lifecycle forwarded. onCreate gets the saved state, and onResume is
        // called at once so the map renders. onDestroyView forwards onDestroy.
        mMapView.onCreate(savedInstanceState)
        mMapView.onResume()

        // googleMap is only assigned once this callback runs. updateUserLocation reads it, so a
        // fix that arrives before the map is ready draws nothing.
        mMapView.getMapAsync { mMap ->
            googleMap = mMap

            // The map style comes from a raw JSON resource.
            mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.google_maps_style
                )
            )
            // With rotation off, the map stays north-up.
            googleMap.uiSettings.isRotateGesturesEnabled = false
            // A request is made only when neither fine nor coarse permission is granted. 1600 is
            // the request code sent back in the permission result. My-location is enabled only
            // when one of them is granted.
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request is made through the activity, so its result goes to the activity's
                // permission callback, not to this fragment. My-location is not turned on in this
                // branch.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1600
                )
            } else {
                // The map's own location layer needs one of the permissions checked above.
                googleMap.isMyLocationEnabled = true
            }
        }
    }
    //endregion

    //region Buttons
    private fun isGPSEnabled() {
        // Both the label and locationActivated follow the repository's answer each time this runs.
        if (!deviceRepository.isGPSEnabled(requireContext())) {
            showActivateLocationBtn()
        } else {
            showSendLocationBtn()
        }
    }

    private fun showActivateLocationBtn() {
        locationActivated = false
        binding.btnLocate.text = getString(R.string.activate_location)
    }

    private fun showSendLocationBtn() {
        locationActivated = true
        binding.btnLocate.text = getString(R.string.send_location)
    }
    //endregion

    private fun setListeners() {
        // The listener is attached only when the host is SignupActivity. Under any other host, the
        // button does nothing.
        when (val activity = requireActivity()) {
            is SignupActivity -> {
                binding.btnLocate.setOnClickListener {
                    if (!locationActivated) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    } else {
                        binding.btnLocate.invisible()
                        binding.imgAnimation.show()
                        showAnimateSpinner()
                        // The button can be in send mode with GPS on before any fix arrives, so
                        // currentLocation may still be null here.
                        val params =
                            SignupStepParams(location = Singleton.instance.currentLocation)
                        // The callback runs only on success. That is when the params are stored
                        // and the spinner gives way to the tick, if the view is still there.
                        activity.viewModel?.sendLocation(params) {
                            activity.viewModel.addParamToSignupUseCase(params)
                            // The params are stored before this check, so a successful send is
                            // recorded even if the view has already been destroyed.
                            if (_binding == null) return@sendLocation
                            binding.imgAnimation.isClickable = true
                            stopAnimateSpinner()
                            showAnimateTick()
                        }
                    }
                }
            }
        }
    }

    //region Observers
    private fun observeData() {
        when (val activity = requireActivity()) {
            is SignupActivity -> {
                val errors = activity.viewModel.showSystemError
                // Collection pauses below STARTED and is cancelled with the view's lifecycle, so
                // binding reads inside it happen only while the view exists.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    errors.collect { error ->
                        when(error) {
                            is SystemErrors.Toast -> {
                                // A toast error brings the button back in place of the animation
                                // so the user can try again. A snackbar error leaves the animation
                                // as it is.
                                stopAnimateSpinner()
                                binding.imgAnimation.hide()
                                binding.btnLocate.show()
                                showToast(error.msg)
                            }
                            is SystemErrors.Snackbar -> {
                                showSnackbar(binding.root, error.msg)
                            }
                            // A null value means there is no error, and nothing changes.
                            null -> {}
                        }
                    }
                }
                val loadingFlow = activity.viewModel.showLoading
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    loadingFlow.collect { loading ->
                        if (loading != null && loading) {
                            showProgressBar()
                        } else if (loading != null) {
                            hideProgressBar()
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region ProgresBar
    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }
    //endregion

    //region Animations
    private fun showAnimateSpinner() {
        // A new drawable is built on each call. Each frame is fetched through DrawableManagement
        // with colorPrimary and may come back null.
        animationDrawable = AnimationDrawable()
        //Get Drawables
        val frame1 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0000_capa_8,
                R.color.colorPrimary
            )
        val frame2 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0001_capa_7,
                R.color.colorPrimary
            )
        val frame3 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0002_capa_6,
                R.color.colorPrimary
            )
        val frame4 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0003_capa_5,
                R.color.colorPrimary
            )
        val frame5 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0004_capa_4,
                R.color.colorPrimary
            )
        val frame6 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0005_capa_3,
                R.color.colorPrimary
            )
        val frame7 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0006_capa_2,
                R.color.colorPrimary
            )
        val frame8 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.loader_0007_capa_1,
                R.color.colorPrimary
            )
        // If any of the eight frames is null, nothing is shown. The button stays invisible and
        // imgAnimation stays empty until a toast error restores it.
        if (frame1 != null && frame2 != null && frame3 != null && frame4 != null && frame5 != null && frame6 != null && frame7 != null && frame8 != null) {
            animationDrawable.addFrame(
                frame1,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame2,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame3,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame4,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame5,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame6,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame7,
                frameDurationAnimationSpinner
            )
            animationDrawable.addFrame(
                frame8,
                frameDurationAnimationSpinner
            )
            // Loops until stopAnimateSpinner stops it.
            animationDrawable.isOneShot = false
            binding.imgAnimation.setImageDrawable(animationDrawable)
            animationDrawable.start()
        }
    }

    internal fun stopAnimateSpinner() {
        animationDrawable.stop()
        // Clearing the image drops the stopped spinner from the view.
        binding.imgAnimation.setImageDrawable(null)
    }

    private fun showAnimateTick() {
        // This replaces the spinner reference. The success callback stops the spinner before
        // calling this.
        animationDrawable = AnimationDrawable()
        //Get Drawables
        val frame1 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.tick_01,
                R.color.colorPrimary
            )
        val frame2 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.tick_02,
                R.color.colorPrimary
            )
        val frame3 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.tick_03,
                R.color.colorPrimary
            )
        val frame4 =
            DrawableManagement.getDrawablePrinted(
                requireContext(),
                R.drawable.tick_04,
                R.color.colorPrimary
            )
        // The tick gets a drawable of its own. With four frames at 50 ms, it plays for 200 ms.
        if (frame1 != null && frame2 != null && frame3 != null && frame4 != null) {
            animationDrawable.addFrame(
                frame1,
                frameDurationAnimationTick
            )
            animationDrawable.addFrame(
                frame2,
                frameDurationAnimationTick
            )
            animationDrawable.addFrame(
                frame3,
                frameDurationAnimationTick
            )
            animationDrawable.addFrame(
                frame4,
                frameDurationAnimationTick
            )
            // Plays once and then holds its last frame.
            animationDrawable.isOneShot = true
            binding.imgAnimation.setImageDrawable(animationDrawable)
            animationDrawable.start()
            // Navigation is scheduled only when all four tick frames loaded. The delay counts from
            // the start of the tick, and onDestroyView cancels it if the view goes away first.
            handler.postDelayed({
                goToDetails()
            }, delayNextScreen)
        }
    }
    //endregion

    //region Navigation
    private fun goToDetails() {
        when (val activity = requireActivity()) {
            is SignupActivity -> {
                // If viewModel or navigator is null, no navigation happens.
                activity.viewModel?.navigator?.goTo(
                    LocationSignupFragmentDirections.navToDetailsSignupFragment()
                )
            }
        }
    }
    //endregion

    // region location
    override fun handleNewLocation(location: Location) {
        super.handleNewLocation(location)
        if (location != null) {
            // Any fix switches the button to send mode, even if the GPS check in onStart had set
            // activate mode.
            showSendLocationBtn()
            updateUserLocation()
        }
    }


    private fun updateUserLocation(){
        // The marker follows the singleton's location, not the location parameter. When that is
        // null, or the map is not ready yet, nothing is drawn.
        if(singleton.currentLocation!=null && ::googleMap.isInitialized) {
            // Anchoring at 0.5, 0.5 centres the icon on the position instead of placing its bottom
            // edge there.
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.current_location)
            currentUserLocationMarker?.remove()
            currentUserLocationMarker = googleMap.addMarker(
                MarkerOptions().position(singleton.currentLocation!!.locationLatLng).icon(icon)
                    .anchor(0.5f, 0.5f)
            )
            // Animates over 1000 ms to street zoom, with no completion callback.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    singleton.currentLocation!!.locationLatLng,
                    Constants.MAP_ZOOM_LEVEL_STREETS
                ), 1000,null
            )
        }
    }
    //endregion
}
