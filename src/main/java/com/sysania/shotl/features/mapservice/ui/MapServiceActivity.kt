/*
 * Runs the main ride-booking map screen, where the user moves the map under a fixed centre pin to
 * choose a pickup point and then a drop-off point inside service areas. onCreate wires the
 * binding, the map fragment, the drawer menu, the click listeners and the view-model flows.
 * onMapReady installs camera listeners. Each time the camera settles, they store the pin position
 * in the shared Singleton, ask the view model for near areas or centre pins depending on zoom, and
 * resolve the address under the pin. The view model pushes areas, bases, centre pins and
 * ride-in-progress state back through flows collected while the screen is started.
 * desiredPickupSelected switches the action button and the back button between pickup mode and
 * drop-off mode.
 */
package com.sysania.shotl.features.mapservice.ui

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.MenuItemNav
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.SignalType
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.openPaymentMethods
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMapServiceBinding
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasActivity
import com.sysania.shotl.features.areas.ui.AreasAdapter
import com.sysania.shotl.features.areas.ui.AreasLegendAdapter
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.contact.ui.ContactUsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsActivity
import com.sysania.shotl.features.payments.domain.model.PaymentsProvider
import com.sysania.shotl.features.profile.ui.ProfileActivity
import com.sysania.usecases.device_app.Connectivity
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.utils.Constants
import com.sysania.utils.DrawableManagement
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.orFalse
import com.sysania.utils.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.vision.barcode.Barcode
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager

import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also acts as the ConnectivityChecker.Consumer for the checker started in each onResume, so the
 * checker reports signal problems back through showMsgNoConnectivity.
 */
class MapServiceActivity : BaseActivityV2(),
    OnMapReadyCallback, Serializable, ConnectivityChecker.Consumer, DirectionsActivity {
	private val classTag: String = MapServiceActivity::class.java.simpleName
	private lateinit var binding: ActivityMapServiceBinding
	/**
	 * Koin builds the view model with these three intents as positional parameters, so their order
	 * must match the view model's constructor.
	 */
	private val viewModel: MapServiceViewModel by viewModel {
		parametersOf(
			Intent(this, ConfirmedRideActivity::class.java),
			Intent(this, OverlappingAreasActivity::class.java),
			Intent(this, ChooseRideActivity::class.java)
		)
	}
	/**
	 * Shared mutable state: currentLocation, pinLocation, placeSelected and
	 * backBtnChooseRideActivityIsClicked are read and written here, so other screens can change
	 * what this one does on resume or on a location fix.
	 */
	private val singleton = Singleton.instance

	private var mapFragment: SupportMapFragment? = null
	private var mMap: GoogleMap? = null
	private var currentUserLocationMarker: Marker? = null
	/**
	 * Assigned only in setUpClusterRenderer, which runs from onMapReady; the camera idle listener
	 * and showBasesOfArea use it, so they must not run before the map is ready.
	 */
	private lateinit var clusterManager: ClusterManager<ShotlBase>

	/**
	 * Wall-clock millis of the last back press that reached the exit branch; it is compared with
	 * Constants.TIME_TO_EXIT to detect a second press.
	 */
	private var timeBackPressed = 0L

	/**
	 * Keeps only the most recent pickup marker, so the back handler can remove it when the user
	 * undoes the pickup.
	 */
	private var markerPickup: Marker? = null

	private var popupAreas: Dialog? = null
	/**
	 * Set on the first location fix so the camera auto-centres on the user only once.
	 */
	private var currentLocationFound: Boolean = false
	/**
	 * Zoom state seen at the previous camera idle; isZoomThresholdCrossed compares it with the
	 * current state and updates it.
	 */
	private var canItSeeAreasBefore = false
	/**
	 * false while the user is choosing the pickup, true while choosing the drop-off; the action
	 * button, the idle listener and the back handler all branch on it.
	 */
	var desiredPickupSelected = false
	private var iconCenterPin: BitmapDescriptor? = null
	/**
	 * The running address lookup; it is cancelled before a new one starts, so a slower earlier
	 * lookup cannot write its address over a newer pin position.
	 */
	private var mGeocodeJob: Job? = null
	/**
	 * Held so that showRideInProgress and hideRideInProgress can cancel the infinite colour
	 * animation.
	 */
	private var rideInProgressAnimation: ValueAnimator? = null
	private lateinit var backCallBack: OnBackPressedCallback

	/**
	 * Written by goToPlace and the cluster item click listener; this class does not read them.
	 */
	var placeClickedFromSearcher: Place? = null
	var markSelectedFromSearcher = false
	var markSelected = false
	var markSelectedFromClick = ""
	/**
	 * Cleared when the camera starts moving and set again only after the address lookup finishes,
	 * so the action button ignores taps on a stale pin.
	 */
	var canClickActionButton = false


	/**
	 * AreasAdapter reports a tapped area to clickGoToArea, which closes the popup and frames that
	 * area.
	 */
	private val areasAdapter: AreasAdapter by lazy { AreasAdapter(::clickGoToArea) }
	private val areasLegendAdapter: AreasLegendAdapter by lazy { AreasLegendAdapter() }
	private val menuNavAdapter: NavigatorViewMenuAdapter by lazy {
		NavigatorViewMenuAdapter(
			::clickMenuItem
		)
	}

	/**
	 * Order matters here: the binding must be inflated and set as content before setMap can find
	 * the map fragment, and initVariables prepares the centre-pin icon before observeData can
	 * deliver centre pins.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityMapServiceBinding.inflate(layoutInflater).also { v ->
			this.view = v.root
		}
		setContentView(view)

		binding.lifecycleOwner = this
		binding.viewModel = viewModel

		setMap(savedInstanceState)
		initVariables()
		setAdapterMenu()
		setListeners()
		observeData()
		onBackPressedHandler()
	}

	/**
	 * Needs mMap. It moves the camera instantly to the user's location at city zoom, or to fixed
	 * fallback coordinates when no location is known yet. It then builds the cluster manager with
	 * the custom renderer and colour-based algorithm.
	 */
	private fun setUpClusterRenderer() {
		mMap?.let { map ->
			var lat = 51.503186
			var lng = -0.126446
			// Latitude and longitude are overwritten separately, but both come from the same
			// currentLocation, so they either both change or both keep the fallback.
			singleton.currentLocation?.let {
				lat = it.latitude
			}
			singleton.currentLocation?.let {
				lng = it.longitude
			}
			map.moveCamera(
				CameraUpdateFactory.newLatLngZoom(
					LatLng(lat, lng), Constants.MAP_ZOOM_LEVEL_CITY
				)
			)
			clusterManager = ClusterManager(this, mMap)
			val renderer = ShotlClusterRenderer(this, map, clusterManager)
			clusterManager.renderer = renderer
			clusterManager.apply {
				val algorithm = ColorBasedClusteringAlgorithm()
				this.algorithm = algorithm
			}
		}
	}

	/**
	 * Each navigation event the view model emits is handed to processNavigation while the activity
	 * is at least started.
	 */
	override fun observeNavigation() {
		lifecycleScope.launchWhenStarted {
			viewModel.navigate.collect {
				processNavigation(it)
			}
		}
	}

	/**
	 * Location updates start before the GPS check so that fixes begin as soon as the provider is
	 * on. The ride-active timer started here is stopped in onStop.
	 */
	override fun onStart() {
		super.onStart()
		super.initMyLocationProvider()
		super.startLocationUpdates()

		isGPSEnabled()
		mapFragment?.onStart()
		viewModel.startCheckRideActiveTimer()
	}

	/**
	 * Shows the GPS dialog only when the view model reports GPS as off; the menu's imprint and
	 * legal entries also reuse it.
	 */
	private fun isGPSEnabled() {
		if (viewModel.isGPSEnabled(this).not()) showDialogGPS()
	}

	/**
	 * Re-checks the active ride and new terms on every return to the screen. It consumes a place
	 * chosen in the searcher through the Singleton, and then starts a fresh connectivity check.
	 */
	override fun onResume() {
		super.onResume()
		viewModel.thereIsRideActive()
		if (viewModel.checkNewTermsAndConditionsUseCase(Unit))
			goToNewTermsAndConditions()
		// A place is pending only when it has a location; resetting placeSelected to an empty
		// Place makes it act once, not on every resume.
		if (singleton.placeSelected.location != null) {
			goToPlace(singleton.placeSelected)
			singleton.placeSelected = Place()
		}
		mapFragment?.onResume()
		ConnectivityChecker(this, this).execute()
	}



	/**
	 * Each flow gets its own coroutine because collect suspends until cancelled; launchWhenStarted
	 * pauses collection while the activity is stopped. The nullable flows are filtered so that an
	 * initial null does not redraw anything.
	 */
	private fun observeData() {
		lifecycleScope.launchWhenStarted {
			// Each tick of the timer started in onStart re-runs the active-ride check.
			viewModel.checkRideActiveNotifier.collect {
				viewModel.thereIsRideActive()
			}
		}
		lifecycleScope.launchWhenStarted {
			viewModel.rideInProgressVisible.collect { visible ->
				if (visible) showRideInProgress() else hideRideInProgress()
			}
		}
		lifecycleScope.launchWhenStarted {
			viewModel.setPopupGoToArea.filterNotNull().collect { areas ->
				initPopupGoToArea(areas)
			}
		}
		
		lifecycleScope.launchWhenStarted {
			viewModel.showAreas.filterNotNull().collect { areas ->
				showAreas(areas)
			}
		}

		lifecycleScope.launchWhenStarted {
			viewModel.showBases.filterNotNull().collect { area ->
				showBasesOfArea(area)
			}
		}
		lifecycleScope.launchWhenStarted {
			viewModel.showCenters.filterNotNull().collect { centerPins ->
				showCenterPins(centerPins)
			}
		}
	}

	/**
	 * A place without a location makes the !! throw inside the try, which is caught and logged.
	 * The selection flags are still set in that case.
	 */
	private fun goToPlace(place: Place) {
		try {
			mMap?.let {
				it.animateCamera(
					CameraUpdateFactory.newLatLng(place.location!!.locationLatLng)
				)
			}
		} catch (ex: Exception) {
			Log.e(classTag, "catch goToPlace")
		}
		markSelected = true
		placeClickedFromSearcher = place
		markSelectedFromSearcher = true
	}

	override fun onPause() {
		super.onPause()
		mapFragment?.onPause()
	}

	/**
	 * Location updates are stopped before super.onStop, which mirrors onStart, where they start
	 * after super.onStart.
	 */
	override fun onStop() {
		super.stopLocationUpdates()
		super.onStop()
		mapFragment?.onStop()
		viewModel.stopCheckRideActiveTimer()
	}

	private fun setDrawer() {
		binding.drawerLayout.openDrawer(GravityCompat.START)
	}

	private fun unSetDrawer() {
		binding.drawerLayout.closeDrawer(GravityCompat.START)
	}

	/**
	 * The cast assumes the layout holds a SupportMapFragment with id main_map. getMapAsync later
	 * calls onMapReady on this activity.
	 */
	private fun setMap(savedInstanceState: Bundle?) {
		mapFragment = supportFragmentManager.findFragmentById(R.id.main_map) as SupportMapFragment
		mapFragment?.onCreate(savedInstanceState)
		mapFragment?.getMapAsync(this)
	}

	/**
	 * Decodes the centre-pin drawable into the descriptor used by showCenterPins. If decoding
	 * returns null or the descriptor cannot be built, iconCenterPin stays null and centre pins are
	 * skipped.
	 */
	private fun initVariables() {
		val imgMaster = BitmapFactory.decodeResource(resources, R.drawable.ic_center_pin)
		if (imgMaster != null) {
			val img = Bitmap.createScaledBitmap(
				imgMaster,
				(imgMaster.width * 1.0f).toInt(),
				(imgMaster.height * 1.0f).toInt(),
				true
			)
			try {
				iconCenterPin = BitmapDescriptorFactory.fromBitmap(img)
			} catch (e: Exception) {
				Log.e(classTag, "It can't be shown")
			}
		}
		binding.fbtnArea.show()
	}

	private fun setAdapterMenu() {
		binding.rvMenuNav.layoutManager = LinearLayoutManager(this)
		binding.rvMenuNav.adapter = menuNavAdapter
		setMenuItems()
	}

	/**
	 * The order in which items are added is the order of the drawer. Payments appears only when
	 * payments are enabled and the provider returned for the given key is not TAP. Imprint is left
	 * out for the ITOCHU flavor.
	 */
	private fun setMenuItems() {
		val hasPayments = viewModel.getPaymentEnabled().orFalse()
		val listMenuItemNav = ArrayList<MenuItemNav>()
		listMenuItemNav.apply {
			add(MenuItemNav(R.string.my_profile, R.drawable.ic_menu_profile))
			add(MenuItemNav(R.string.my_rides, R.drawable.ic_menu_myrides))
			add(MenuItemNav(R.string.favorites, R.drawable.ic_menu_favorites))
			add(MenuItemNav(R.string.notifications, R.drawable.ic_menu_notifications))
			if (hasPayments &&
				viewModel.getPaymentsProviderUseCase("clickbus") != PaymentsProvider.TAP
			) add(MenuItemNav(R.string.payments, R.drawable.ic_menu_payments))
			add(MenuItemNav(R.string.help_contact, R.drawable.ic_menu_contact))
			if (!FlavorManagement.instance.isFlavor(Flavor.ITOCHU)
			) add(MenuItemNav(R.string.imprint, R.drawable.ic_menu_imprint))
			add(MenuItemNav(R.string.legal, R.drawable.ic_menu_legal))
		}

		menuNavAdapter.setItems(listMenuItemNav)
	}

	/**
	 * Closes the drawer first and then dispatches on the title resource id. The imprint and legal
	 * screens need a known current location; without one the GPS check runs instead.
	 */
	private fun clickMenuItem(menuItem: MenuItemNav) {
		unSetDrawer()
		when (menuItem.title) {
			R.string.my_profile -> {
				viewModel.intentTo(Intent(this, ProfileActivity::class.java))
			}
			R.string.my_rides -> {
				goToMyRides()
			}
			R.string.favorites -> {
				goToMyFavorites()
			}
			R.string.notifications -> {
				goToNotifications()
			}
			R.string.payments -> {
				// Runs in the view model's coroutine scope, so it can call the suspending
				// payment-methods opener from this click handler.
				viewModel.viewModelScope.launch {
					this@MapServiceActivity.openPaymentMethods(stripeDataProvider)
				}
			}
			R.string.help_contact -> {
				val intent = Intent(this, ContactUsActivity::class.java)
				intent.putExtra("currentLocation", singleton.currentLocation)
				viewModel.intentTo(intent)
			}
			R.string.imprint -> {
				if (singleton.currentLocation != null) {
					viewModel.intentTo(Intent(this, ImprintActivity::class.java))
				} else {
					isGPSEnabled()
				}
			}
			R.string.legal -> {
				if (singleton.currentLocation != null) {
					viewModel.intentTo(Intent(this, LegalDocumentsActivity::class.java))
				} else {
					isGPSEnabled()
				}
			}
		}
	}

	/**
	 * Any earlier animator is cancelled first, so only one animator drives the button background.
	 * The colour then pulses from the start colour to the end colour and back, forever, each leg
	 * lasting Constants.ONE_SECOND_AND_A_HALF.
	 */
	internal fun showRideInProgress() {
		rideInProgressAnimation?.cancel()
		binding.btnRideInProgress.show()
		val from =
			ContextCompat.getColor(this, R.color.animation_progress_bar_background_color_start)
		val to =
			ContextCompat.getColor(this, R.color.animation_progress_bar_background_color_end)
		val animation: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
		animation.addUpdateListener { valueAnimator ->
			binding.btnRideInProgress.setBackgroundColor(
				valueAnimator.animatedValue as Int
			)
		}
		animation.duration = Constants.ONE_SECOND_AND_A_HALF
		animation.repeatMode = ValueAnimator.REVERSE
		animation.repeatCount = ValueAnimator.INFINITE
		animation.start()
		rideInProgressAnimation = animation
	}

	internal fun hideRideInProgress() {
		rideInProgressAnimation?.cancel()
		binding.btnRideInProgress.hide()
	}

	/** ***********************************************************************************************
	 * CONECTIVITY ***
	 * ********************************************************************************************* */
	override fun showMsgNoConnectivity(signalType: SignalType.Connectivity) {
		binding.layoutAlertNoConnectivity.show()
		when (signalType) {
			SignalType.Connectivity.NO_SIGNAL -> {
				binding.includedLayoutConnectivity.txtNoSignal.text =
					getString(R.string.no_network_connection)
			}
			SignalType.Connectivity.LOW -> {
				binding.includedLayoutConnectivity.txtNoSignal.text =
					getString(R.string.slow_network_connection)
			}
			SignalType.Connectivity.GOOD -> {
			}
		}
		binding.layoutAlertNoConnectivity.alpha = 1f
		binding.layoutAlertNoConnectivity.animate().apply {
			interpolator = LinearInterpolator()
			duration = 1000
			alpha(0f)
			startDelay = 2000
		}.start()
	}

	/**
	 * Signal GPS
	 */
	override fun lowSignalGPS() {
		showMsgNoSignalGPS(SignalType.GPS.POOR)
	}

	override fun noSignalGPS() {
		showMsgNoSignalGPS(SignalType.GPS.NO_SIGNAL)
	}

	/**
	 * Same fade timing as showMsgNoConnectivity; a later message restarts the fade at full
	 * opacity.
	 */
	private fun showMsgNoSignalGPS(typeOfSignal: SignalType.GPS) {
		binding.layoutAlertNoConnectivity.show()
		when (typeOfSignal) {
			SignalType.GPS.NO_SIGNAL -> {
				binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_gps)
			}
			SignalType.GPS.POOR -> {
				binding.includedLayoutConnectivity.txtNoSignal.text =
					getString(R.string.weak_gps)
			}
			SignalType.GPS.GOOD -> {
			}
		}
		binding.layoutAlertNoConnectivity.alpha = 1f
		binding.layoutAlertNoConnectivity.animate().apply {
			interpolator = LinearInterpolator()
			duration = 1000
			alpha(0f)
			startDelay = 2000
		}.start()
	}

	/**
	 * Returns true when connected; otherwise it shows a toast with the given key and returns
	 * false.
	 */
	private fun checkConnectivity(): Boolean {
		return if (Connectivity.isConnected(this)) true else {
			showToast("ERROR_NETWORK");
			false
		}
	}

	private fun setListeners() {
		binding.fbtnMenu.setOnClickListener {
			setDrawer()
		}
		// The tap counts only when the network is up and the last address lookup has finished. The
		// map point used is the one at centerView's x and y screen position.
		binding.btnAction.setOnClickListener {

			if (checkConnectivity() && canClickActionButton) {

				mMap?.let {
					val pickUpPin: LatLng = it.projection.fromScreenLocation(
						Point(
							binding.centerView.x.toInt(), binding.centerView.y.toInt()
						)
					)

					// Outside every area the tap only shows a snackbar; inside an area the current
					// mode decides between setting the pickup and setting the drop-off.
					if (isLocationInsideAnyArea(pickUpPin)) {

						if (!desiredPickupSelected) {
							actionPickup(pickUpPin)
						} else {
							actionDropOff(pickUpPin)
						}

					} else {
						showSnackbar(getString(R.string.service_on_location))
					}
				}
			}
		}
		binding.fbtnArea.setOnClickListener {
			showPopupGoToArea()
		}
		binding.fbtnUserLocation.setOnClickListener {
			setIconCurrentLocation()
			moveCameraToUserLocation()
		}
		binding.btnRideInProgress.setOnClickListener {
			viewModel.intentTo(viewModel.confirmedRideActivityIntent)
		}
		// Opens the searcher at the last pin position, which the camera idle listener stores in
		// the Singleton.
		binding.pickupBox.txtSearchAddr.setOnClickListener {
			if (singleton.currentLocation != null) {
				goToAddressSearcher(singleton.pinLocation!!)
			}
		}
	}

	/**
	 * AREAS
	 */
	internal fun initPopupGoToArea(areas: List<Area>) {
		viewModel.updateSubAreasColors(areas)
		popupAreas = Dialog(this, android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen).apply {
			setContentView(R.layout.popup_go_to_area)
			val rvGoToArea = findViewById<RecyclerView>(R.id.rv_go_to_area)!!
			rvGoToArea.layoutManager = LinearLayoutManager(this@MapServiceActivity)
			rvGoToArea.adapter = areasAdapter
		}

		binding.rvLegend.also {
			it.layoutManager = LinearLayoutManager(this)
			it.adapter = areasLegendAdapter
		}

		areasAdapter.setAreas(areas)

		popupAreas?.let {
			it.findViewById<Button>(R.id.close_popup)?.setOnClickListener {
				popupAreas?.dismiss()
			}
		}
	}

	/**
	 * Does nothing until areas have arrived and the popup has been built.
	 */
	private fun showPopupGoToArea() {
		popupAreas?.show()
	}

	private fun clickGoToArea(area: Area) {
		popupAreas?.dismiss()
		moveCameraToCenterArea(area)
	}

	/** ******************************************************************************************************************
	 * MAP  *********************************************
	 */
	@SuppressLint("MissingPermission")
	override fun onMapReady(googleMap: GoogleMap) {
		mMap = googleMap

		setUpClusterRenderer()


		mMap?.let {

// check location permissions
			if (ActivityCompat.checkSelfPermission(
					this, Manifest.permission.ACCESS_FINE_LOCATION
				) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
					this, Manifest.permission.ACCESS_COARSE_LOCATION
				) != PackageManager.PERMISSION_GRANTED
			) {
				ActivityCompat.requestPermissions(
					this,
					arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
					1600
				)
			}
			it.setMapStyle(
				MapStyleOptions.loadRawResourceStyle(this, R.raw.google_maps_style)
			)

			it.uiSettings.isRotateGesturesEnabled = false


			/**
			 * LISTENER
			 */
			/** DETECT START MOVE CAMERA */
			it.setOnCameraMoveStartedListener { i: Int ->
				Log.d(classTag, "[LOADING_MAP] setOnCameraMoveStartedListener()")
				/** LOADING STATE */
				printPinLoading()
				// While the map moves, the pin shows loading, the action button is disabled, and
				// stale taps are blocked.
				canClickActionButton = false
			}

			/** DETECT END MOVE CAMERA */
			it.setOnCameraIdleListener {

				Log.d(classTag, "[LOADING_MAP] setOnCameraIdleListener()")

				binding.btnAction.isEnabled = false

				val target = it.cameraPosition.target
				val cameraLocation = LatLng(
					target.latitude, target.longitude
				)
				singleton.pinLocation =
					ShotlLocation(cameraLocation.latitude, cameraLocation.longitude)
				/** Check if the Zoom has crossed the threshold */
				val zoom = it.cameraPosition.zoom
				Log.d(classTag, "ZOOM: $zoom")
				// On a crossing the whole map is cleared, which also removes the current-location
				// and pickup markers. That is why the location icon is redrawn here and, in
				// drop-off mode, the pickup marker is redrawn too.
				if (isZoomThresholdCrossed()) {
					/** Zoom crossed the threshold and now we can see or not the Areas of this Zoom detail */
					it.clear()
					setIconCurrentLocation()
					viewModel.areasUseCase.crossZoomThreshold()
					Log.d(classTag, "[MULTI_AREAS] ZoomThreshold Crossed")
					/** NOW  can I look for areas? */
					if (canItSeeAreas()) {
						viewModel.wantToPrintNearAreas(
							cameraLocation,
							desiredPickupSelected
						)
						viewModel.createRideUseCase.newRide.desiredPickupLocation?.let { dpl ->
							if (desiredPickupSelected) {
								printPinPickupMarker(LatLng(dpl.latitude, dpl.longitude))
							}
						}
					} else {
						viewModel.wantToPrintCenterPins()
					}
				} else {
					Log.d(classTag, "[MULTI_AREAS] ZoomThreshold NOT Crossed")
					/** Zoom did NOT cross threshold - is there an area of interest? */
					if (canItSeeAreas()) {
						//  se va a proveer una lista de areas cercanas que las mostramos
						viewModel.wantToPrintNearAreas(
							cameraLocation,
							desiredPickupSelected
						)
					} else {
						viewModel.wantToPrintCenterPins()
					}
				}
				/**
				 * Is the pin inside any area polygon?
				 */
				val isInAnyArea = isLocationInsideAnyArea(cameraLocation)
				Log.d(classTag, "[MULTI_AREAS] isInAnyArea: $isInAnyArea")
				if (!isInAnyArea) {
					printPinMsgRideNotAvailableHere()
				} else {
					val pickUpPin = mMap!!.projection.fromScreenLocation(
						Point(
							binding.centerView.x.toInt(),
							binding.centerView.y.toInt()
						)
					)
					mGeocodeJob?.cancel()
					// Resolves the address under the pin and updates the pin state
					mGeocodeJob = lifecycleScope.launch {
						binding.pickupBox.txtSearchAddr.text =
							viewModel.getAddressFromLocation(pickUpPin)
						if (!desiredPickupSelected) {
							printPinPickup()
						} else if (viewModel.canGoToHereFromPickup(whichAreasAreSelected(cameraLocation))) {
							printPinDropOff()
						} else {
							printPinMsgRidesBetweenAreasAreNotAllowed()
						}
						canClickActionButton = true
					}
				}
				// Lets the cluster manager recompute its clusters for the new zoom after every
				// camera change.
				clusterManager.onCameraIdle()
			}

			// Records the tapped base title; returning false leaves the click unconsumed, so the
			// map's default marker behaviour still runs.
			clusterManager.setOnClusterItemClickListener { shotlBase ->
				Log.d(classTag, "[MARK] ${shotlBase.title}")
				markSelected = true
				markSelectedFromClick = shotlBase.title
				false
			}
		}
	}


	/** ******************************************************************************************************************
	 * PINS STATES ***************************************
	 */
	private fun printPinLoading() {
		binding.layoutNotAvailableArea.hide()
		binding.progressBarLoading.show()
		binding.pinView.show()
		binding.pinView.setImageResource(R.drawable.pin_loading_background)
		binding.btnAction.isEnabled = false
		binding.pickupBox.txtSearchAddr.text = ""
	}

	/**
	 * Visible state for a valid pickup: the pin is tinted with the secondary colour, the button is
	 * enabled and opaque, and the address text uses the enabled colour.
	 */
	internal fun printPinPickup() {
		binding.apply {
			layoutNotAvailableArea.hide()
			progressBarLoading.hide()
			pinView.show()
		}
		DrawableManagement.setImageDrawable(
			this@MapServiceActivity,
			binding.pinView,
			R.drawable.pin_pickup,
			R.color.colorSecundary
		)
		binding.btnAction.apply {
			isEnabled = true
			alpha = 1f
			setBackgroundResource(R.drawable.background_secundary_5dp)
		}
		binding.pickupBox.txtSearchAddr.apply {
			setTextColor(
				ContextCompat.getColor(
					this@MapServiceActivity,
					R.color.search_view_text_color_enabled
				)
			)
		}
	}

	/**
	 * Same layout as printPinPickup but with the drop-off drawable, the primary colour and the
	 * primary button background.
	 */
	internal fun printPinDropOff() {
		binding.apply {
			layoutNotAvailableArea.hide()
			progressBarLoading.hide()
			pinView.show()
		}
		DrawableManagement.setImageDrawable(
			this@MapServiceActivity,
			binding.pinView,
			R.drawable.pin_dropoff,
			R.color.colorPrimary
		)
		binding.btnAction.apply {
			isEnabled = true
			alpha = 1f
			setBackgroundResource(R.drawable.background_primary_5dp)
		}
		binding.pickupBox.txtSearchAddr.apply {
			setTextColor(
				ContextCompat.getColor(
					this@MapServiceActivity,
					R.color.search_view_text_color_enabled
				)
			)
		}
	}

	/**
	 * Hides the pin and shows the message, and dims the button to half opacity. The explicit
	 * isEnabled = false keeps it from firing.
	 */
	private fun printPinMsgRideNotAvailableHere() {
		binding.txtNotAvailableArea.text = getString(R.string.not_available_here)
		binding.apply {
			layoutNotAvailableArea.show()
			progressBarLoading.hide()
			pinView.hide()
		}
		binding.btnAction.apply {
			isEnabled = false
			alpha = 0.5f
			setBackgroundResource(R.drawable.background_gray01_transparency90_5dp)
		}
		binding.pickupBox.txtSearchAddr.apply {
			setTextColor(
				ContextCompat.getColor(
					this@MapServiceActivity,
					R.color.search_view_text_color_disabled
				)
			)
		}
	}

	/**
	 * Same disabled state as printPinMsgRideNotAvailableHere, only with the message about rides
	 * between areas.
	 */
	internal fun printPinMsgRidesBetweenAreasAreNotAllowed() {
		binding.txtNotAvailableArea.text = getString(R.string.rides_between_areas_not_allowed)
		binding.apply {
			layoutNotAvailableArea.show()
			progressBarLoading.hide()
			pinView.hide()
		}
		binding.btnAction.apply {
			isEnabled = false
			alpha = 0.5f
			setBackgroundResource(R.drawable.background_gray01_transparency90_5dp)
		}
		binding.pickupBox.txtSearchAddr.apply {
			setTextColor(
				ContextCompat.getColor(
					this@MapServiceActivity,
					R.color.search_view_text_color_disabled
				)
			)
		}
	}

	/** ******************************************************************************************************************
	 * MULTI_AREAS *********************************
	 */
	/** return whether the Zoom has crossed the threshold */
	private fun isZoomThresholdCrossed(): Boolean {
		// previous status
		if (canItSeeAreasBefore) {
			// if you no longer see the areas you did see before - you crossed the threshold
			if (!canItSeeAreas()) {
				canItSeeAreasBefore = false
				return true
			}
		} else {
			// If you couldn't see the areas before but you can now - you crossed the threshold
			if (canItSeeAreas()) {
				canItSeeAreasBefore = true
				return true
			}
		}
		return false
	}

	/** return if you can see the areas Here */
	private fun canItSeeAreas(): Boolean {
		return mMap!!.cameraPosition.zoom > Constants.MAP_ZOOM_LEVEL_CITY
	}

	/**
	 * Stores the pickup with the address currently shown and drops a pickup marker. It then shifts
	 * the camera 50 px right and down from the pin. For example, a pin at screen point (540, 960)
	 * recentres the map on the point at (590, 1010), which leaves the marker visible beside the
	 * centre pin. The 400 ms animation moves the camera, so the idle listener evaluates the new
	 * centre again, now in drop-off mode.
	 */
	private fun actionPickup(pickUpPin: LatLng) {
		viewModel.createRideUseCase.setDesiredPickupPoint(
			pickUpPin,
			binding.pickupBox.txtSearchAddr.text.toString()
		)
		printPinPickupMarker(pickUpPin)
		val mapCenterPoint = mMap!!.projection.toScreenLocation(pickUpPin)
		val mapCenterPointNew = Point()
		mapCenterPointNew.x = mapCenterPoint.x + 50
		mapCenterPointNew.y = mapCenterPoint.y + 50
		val mapCenterGeoPointNew: LatLng = mMap!!.projection.fromScreenLocation(mapCenterPointNew)
		mMap!!.animateCamera(
			CameraUpdateFactory.newLatLngZoom(mapCenterGeoPointNew, mMap!!.cameraPosition.zoom),
			400,
			null
		)
		binding.btnAction.apply {
			setBackgroundResource(R.drawable.background_primary_5dp)
			text = getString(R.string.set_dropoff)
		}
		desiredPickupSelected = true
		val bases = whichAreasAreSelected(pickUpPin)
		// Bases of other areas are disabled only when the pickup lies in at least one area with an
		// id.
		if (bases.isNotEmpty()) {
			viewModel.disableOtherBases(bases)
		}

		binding.fbtnArea.hide()
	}

	/**
	 * Adds a new marker on every call; only the latest one is kept in markerPickup.
	 */
	private fun printPinPickupMarker(pickUpPin: LatLng) {
		val bitmapDescriptor: BitmapDescriptor =
			BitmapDescriptorFactory.fromResource(R.drawable.pin_pickup)
		markerPickup = mMap!!.addMarker(
			MarkerOptions().position(pickUpPin).icon(bitmapDescriptor)
		)
	}

	/**
	 * Stores the drop-off with the displayed address, sets one passenger and the ids of the areas
	 * containing the drop-off. The view model then takes over to continue the booking.
	 */
	private fun actionDropOff(dropOffPin: LatLng) {
		viewModel.createRideUseCase.setDesiredDropoffPoint(
			dropOffPin,
			binding.pickupBox.txtSearchAddr.text.toString()
		)
		viewModel.createRideUseCase.setPassengers(1)
		val bases = whichAreasAreSelected(dropOffPin)
		viewModel.createRideUseCase.setDropoffAreasId(bases)
		viewModel.pickupAndDropoffSelected()
	}

	/** Checks whether the selected location is inside any area */
	private fun isLocationInsideAnyArea(location: LatLng): Boolean {
		val pickUpGeoPoint = Barcode.GeoPoint(location.latitude, location.longitude)
		for (area in viewModel.areasUseCase.getAreas()) {
			if (isPointInPolygon(pickUpGeoPoint, area)) {
				return true
			}
		}
		return false
	}

	/** Returns the ids of the areas that contain the selected location */
	@VisibleForTesting
	internal fun whichAreasAreSelected(location: LatLng): List<String> {
		val areasIds: MutableList<String> = ArrayList()
		val pickupPoint = Barcode.GeoPoint(location.latitude, location.longitude)
		for (area in viewModel.areasUseCase.getAreas()) {
			if (isPointInPolygon(pickupPoint, area)) {
				area.id?.let { areasIds.add(it) }
			}
		}
		return areasIds
	}

	/**
	 * The GeoPoint only carries the coordinates back into a LatLng. With geodesic set to false,
	 * PolyUtil treats the polygon edges as rhumb lines rather than great-circle arcs.
	 */
	private fun isPointInPolygon(tap: Barcode.GeoPoint, area: Area): Boolean {
		return PolyUtil.containsLocation(
			LatLng(tap.lat, tap.lng),
			area.polygon,
			false)
	}


	/**
	 * On the first fix the camera centres on the user, unless the user has just come back from the
	 * choose-ride screen. In that case the flag is consumed and currentLocationFound stays false,
	 * so a later fix can still centre. Every fix redraws the location marker and lets the view
	 * model decide whether to fetch areas for this location.
	 */
	override fun handleNewLocation(location: Location) {
		super.handleNewLocation(location)

		if (!singleton.backBtnChooseRideActivityIsClicked) {
			if (!currentLocationFound) {
				currentLocationFound = true
				moveCameraToUserLocation()
			}
		} else {
			singleton.backBtnChooseRideActivityIsClicked = false
		}
		setIconCurrentLocation()
		viewModel.checkifGeoAreasAreRequestedWithLocation()
	}

	/**
	 * Removes the previous marker before adding the new one, so only one current-location marker
	 * is tracked. The anchor at 0.5, 0.5 centres the icon on the position.
	 */
	private fun setIconCurrentLocation() {
		if (singleton.currentLocation != null && mMap != null) {
			currentUserLocationMarker?.remove()
			try {
				val bitmapDescriptor =
					BitmapDescriptorFactory.fromResource(R.drawable.current_location)
				val markerOptions: MarkerOptions = MarkerOptions().apply {
					position(singleton.currentLocation!!.locationLatLng)
					icon(bitmapDescriptor)
					anchor(0.5f, 0.5f)
				}
				currentUserLocationMarker = mMap!!.addMarker(markerOptions)
			} catch (e: Exception) {
				Log.e(classTag, "Can't print marker.")
			}
		}
	}

	/**
	 * Animates over 1000 ms to the user at Constants.MAP_ZOOM_LEVEL_MYLOCATION; it does nothing
	 * without a location or a map.
	 */
	private fun moveCameraToUserLocation() {
		if (singleton.currentLocation != null && mMap != null) {
			mMap!!.animateCamera(
				CameraUpdateFactory.newLatLngZoom(
					singleton.currentLocation!!.locationLatLng, Constants.MAP_ZOOM_LEVEL_MYLOCATION
				), 1000, null
			)
		}
	}

	/**
	 * Moves the camera to fit the polygon of the area
	 */
	private fun moveCameraToCenterArea(area: Area) {
		val bounds: LatLngBounds.Builder =
			LatLngBounds.Builder() // Create a LatLngBounds Builder.
		area.polygon.forEach(bounds::include) // Add our points to the Builder.
		if (area.center != null && mMap != null) {
			mMap!!.animateCamera(
				CameraUpdateFactory.newLatLngBounds(bounds.build(), 32), 1000, null
			)
		}

	}

	/**
	 * Function to show the Areas on the map
	 */
	@VisibleForTesting
	internal fun showAreas(areas: List<Area>) {
		mMap?.let { googleMap ->
			try {
				areas.forEach { area ->
					val polygonOptions = PolygonOptions()
					polygonOptions.strokeWidth(2f)
					polygonOptions.strokeColor(
						ContextCompat.getColor(
							this,
							R.color.area_stroke_color
						)
					)
					polygonOptions.fillColor(Color.parseColor(area.areaFillColor))
					polygonOptions.addAll(area.polygon)
					googleMap.addPolygon(polygonOptions)
				}
				val customColorAreas = areas.filter { area ->
					area.useCustomFillColor
				}

				val filteredAreas = customColorAreas.distinctBy { area ->
					area.areaFillColor
				}

				areasLegendAdapter.setAreas(filteredAreas)
			} catch (ex: Exception) {
				Log.e(classTag, "add Polygon showing area error")
			}
		}
	}

	/**
	 * Show places of stops
	 */
	@VisibleForTesting
	internal fun showBasesOfArea(areaSelected: Area) {
		viewModel.updatePlacesColors(areaSelected)
		var bases: List<ShotlBase?>? = null
		bases = areaSelected.bases.map { place ->
			var shotlBase: ShotlBase? = null
			try {
				Log.e(
					"STOP_COLOR", place.color ?: "NONE"
				)
				shotlBase = ShotlBase(
					LatLng(place.location!!.latitude, place.location!!.longitude),
					place.name ?: "",
					place.name ?: "",
					place.color ?: "#32373B"
				)
			} catch (ex: Exception) {
				Log.e(classTag, ex.stackTraceToString())
			}
			shotlBase
		}

		clusterManager.addItems(bases.filterNotNull())
		clusterManager.cluster()

	}

	@VisibleForTesting
	internal fun showCenterPins(pins: List<ShotlLocation>) {
		val icon = iconCenterPin
		icon?.let {
			pins.forEach { shotlLocation ->
				try {
					val option: MarkerOptions = MarkerOptions()
						.position(LatLng(shotlLocation.latitude, shotlLocation.longitude))
						.icon(it)
					mMap?.addMarker(option)
				} catch (ex: Exception) {
					Log.e(classTag, "catch Mark Places")
				}
			}
		}

	}

	/*
	 *  ON BACK PRESS
	 ***************************************** */
	private fun onBackPressedHandler() {
		backCallBack = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
					unSetDrawer()
				} else if (desiredPickupSelected) {
					desiredPickupSelected = false
					viewModel.createRideUseCase.newRide.desiredPickupLocation?.let { p ->
						if (mMap != null) {
							mMap!!.animateCamera(
								CameraUpdateFactory.newLatLngZoom(
									p.locationLatLng,
									mMap!!.cameraPosition.zoom
								), 400, null
							)
						}
					}
					viewModel.createRideUseCase.removeDesiredPickupPoint()
					markerPickup?.remove()
					viewModel.areasUseCase.enableAllBases()
					binding.btnAction.apply {
						text = getString(R.string.set_pickup)
						setBackgroundResource(R.drawable.background_secundary_5dp)
					}
					binding.fbtnArea.show()
				} else {
					if (timeBackPressed + Constants.TIME_TO_EXIT > System.currentTimeMillis()) {
						backCallBack.isEnabled = false
						onBackPressedDispatcher.onBackPressed()
					} else {
						Toast.makeText(
							this@MapServiceActivity,
							getString(R.string.press_again_to_exit),
							Toast.LENGTH_LONG
						).show()
					}
					// Updated on every press in the exit branch, so each press that only shows the
					// toast starts a new exit window.
					timeBackPressed = System.currentTimeMillis()
				}
			}
		}
		onBackPressedDispatcher.addCallback(
			this,
			backCallBack
		)
	}

	companion object {
		/**
		 * Builds a plain intent for this screen with no extras.
		 */
		fun getCallingIntent(context: Context) = Intent(
			context,
			MapServiceActivity::class.java
		)
	}
}
