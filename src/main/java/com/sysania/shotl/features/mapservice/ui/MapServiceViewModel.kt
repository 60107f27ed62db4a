/*
 * Runs the map screen's ride booking. On creation it loads the geographic areas. As the camera
 * moves and pickup and dropoff are chosen, it fetches bases, area configs and passenger fare
 * types, then opens either the overlapping-areas screen or the choose-ride screen. Results reach
 * the UI through the state flows, while areasUseCase and createRideUseCase hold the shared areas
 * and the ride being built. The booking path runs pickupAndDropoffSelected, then
 * onConfigAreasCalculated, then getPassengerFareTypes when an area has payments enabled, then
 * nextScreen.
 */
package com.sysania.shotl.features.mapservice.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.data.repository.IDeviceRepository
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasActivity
import com.sysania.shotl.features.mapservice.domain.CheckRideActiveUseCase
import com.sysania.shotl.features.payments.data.PaymentsDataSource
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.usecases.areas.IAreasUseCase
import com.sysania.usecases.rides.ICreateRideUseCase
import com.sysania.usecases.termsandconditions.CheckNewTermsAndConditionsUseCase
import com.sysania.utils.Log
import com.sysania.utils.getAddressFromLocation
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The activity intents are held as single instances and get extras put on them before launch, so
 * extras from one call stay on the intent for the next launch.
 */
class MapServiceViewModel (
    val confirmedRideActivityIntent: Intent,
    private val overlappingAreasActivityIntent: Intent,
    private val chooseRideActivityIntent: Intent,
    private val genericCounterUseCase:GenericCounterUseCaseInterface,
    val getPaymentsProviderUseCase: GetPaymentsProviderUseCase,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val deviceRepository: IDeviceRepository,
    private val paymentsDataSource: PaymentsDataSource,
    private val areasDataSource: AreasDataSource,
    val checkNewTermsAndConditionsUseCase: CheckNewTermsAndConditionsUseCase,
    val createRideUseCase: ICreateRideUseCase,
    val areasUseCase: IAreasUseCase,
    private  val checkRideActiveUseCase: CheckRideActiveUseCase,
    private val context: Context,

) : BaseViewModel() {

    private val singleton = Singleton.instance
    /**
     * True while the last geo-areas request that had a known location has not failed;
     * checkifGeoAreasAreRequestedWithLocation reads it to decide whether to fetch again.
     */
    private var requestGeoAreasWithLocationDone = false
    /**
     * Flow produced by invoking genericCounterUseCase with Unit; its ticking is driven by
     * startCheckRideActiveTimer and stopCheckRideActiveTimer.
     */
    val checkRideActiveNotifier: StateFlow<Boolean> = genericCounterUseCase(Unit)

    /**
     * Maps an area id, possibly null, to that area's map from sub-area id to color;
     * updateSubAreasColors fills it and updatePlacesColors reads it.
     */
    private var subAreasToAreaMap: Map<String?, Map<String, String>?> = mutableMapOf()

    private val _rideInProgressVisible = MutableStateFlow(false)
    val rideInProgressVisible: StateFlow<Boolean> = _rideInProgressVisible
    private val _setPopupGoToArea = MutableStateFlow<List<Area>?>(null)
    val setPopupGoToArea: StateFlow<List<Area>?> = _setPopupGoToArea
    private val _showAreas = MutableStateFlow<List<Area>?>(null)
    val showAreas: StateFlow<List<Area>?> = _showAreas
    private val _showBases = MutableStateFlow<Area?>(null)
    val showBases: StateFlow<Area?> = _showBases
    private val _showCenters = MutableStateFlow<List<ShotlLocation>?>(null)
    val showCenters: StateFlow<List<ShotlLocation>?> = _showCenters


    /**
     * Area loading starts as soon as the view model is created.
     */
    init {
        getGeoOfAllAreas()
    }

    fun startCheckRideActiveTimer() = genericCounterUseCase.startTimer()
    fun stopCheckRideActiveTimer() = genericCounterUseCase.stopTimer()

    fun thereIsRideActive() {
        viewModelScope.launch {
            val ride: Ride? = checkRideActiveUseCase()
            if (ride != null) {
                // The ride is put on the intent before the flag turns true, so a UI that reacts to
                // true can launch this intent with the ride already attached.
                confirmedRideActivityIntent.putExtra("CURRENT_RIDE", ride)
                _rideInProgressVisible.value = true
            }else{
                _rideInProgressVisible.value = false
            }
        }
    }

    /**
     * Fetches fare types one area after another in a single coroutine. A failed fetch leaves that
     * area's fare config unchanged, and an area with a null id is queried with an empty id.
     */
    private fun getPassengerFareTypes(areas: List<Area>) {
        viewModelScope.launch {
            areas.forEach { area ->
                val areaId = area.id ?: ""
                when (val v = paymentsDataSource.getPassengerFareTypes(areaId)) {
                    is MyResultV2.Ok -> {
                        // The fare config is stored only when the area has both a config and
                        // payments settings.
                        area.config?.payments?.fareConfig = v.value
                    }
                    is MyResultV2.Err -> {
                    }
                    is MyResultV2.NoInternet -> {
                    }
                }
            }
            // Runs after every area has been tried, even if all the fetches failed.
            nextScreen(areas)
        }
    }

    fun isGPSEnabled(context: Context): Boolean {
        return deviceRepository.isGPSEnabled(context)
    }

    fun getPaymentEnabled(): Boolean? {
        return localUserDataSourceV2.getAppSettings()?.payments?.enabled
    }

    fun wantToPrintNearAreas(cameraLocation: LatLng, desiredPickupSelected: Boolean){
        // Called before wantToPrintNearAreas; its return value is not used here.
        areasUseCase.calculateNearestAreas(cameraLocation)
        val responses = areasUseCase.wantToPrintNearAreas(desiredPickupSelected, createRideUseCase.newRide)
        if (responses.isNotEmpty()) {
            _showAreas.setNullAndValue(responses)
            _showLoading.value = true
            // Each returned area gets its own launched coroutine, so the base requests run
            // independently of one another and of this method.
            responses.map { area ->
                getBasesOfArea(area)
            }
            _showLoading.value = false
        }
    }

    /**
     * On success the bases are stored in areasUseCase. The area is then read back from
     * areasUseCase by id rather than taken from the argument, and is published only when showStops
     * is set. Errors are dropped.
     */
    private fun getBasesOfArea(area: Area) = viewModelScope.launch {
        when (val v = areasDataSource.getBasesByArea(area)) {
            is MyResultV2.Ok -> {
                areasUseCase.setBasesOfArea(area, v.value)
                if (area.showStops && area.id != null){
                    _showBases.setNullAndValue(areasUseCase.getAreaById(area.id!!))
                }
            }
            is MyResultV2.Err -> {

            }
            is MyResultV2.NoInternet -> {

            }
        }
    }

    fun wantToPrintCenterPins(){
        val centers = areasUseCase.wantToPrintCenterPins()
        _showCenters.setNullAndValue(centers)
    }

    fun disableOtherBases(areasSelectedsIds: List<String>) {
        // The ids are recorded as the ride's pickup areas before bases outside those areas are
        // disabled.
        createRideUseCase.setPickupAreaIds(areasSelectedsIds)
        areasUseCase.disableBasesThatTheyAreNotOfTheseAreas(areasSelectedsIds)
    }

    /**
     * The first address line under the given point, or "" when none is found.
     */
    suspend fun getAddressFromLocation(latLng: LatLng): String {
        var addressLine = ""
        // The result is whatever the callback has assigned by the time this call returns; if it
        // never assigns, the empty string is returned.
        getAddressFromLocation(context, latLng) { address ->
            addressLine = address?.getAddressLine(0).orEmpty()
        }
        return addressLine
    }

    fun canGoToHereFromPickup(possiblesAreasIdsDropoff: List<String>): Boolean {
        return createRideUseCase.isAnyAreaDropoffEqualToAreaPickup(possiblesAreasIdsDropoff)
    }

    fun pickupAndDropoffSelected() {
        // Must run first so that getPossiblesAreasOfRide below returns this ride's areas.
        createRideUseCase.calculatePossiblesAreasOfRide()
        viewModelScope.launch {
            _showLoading.value = true
            // Configs are fetched in sequence, and a failure shows a toast but does not stop the
            // loop. For example, with three areas where one fails, the user sees one toast and the
            // other two configs are overridden.
            createRideUseCase.getPossiblesAreasOfRide().map { areaId ->
                val area = areasUseCase.getAreaById(areaId)
                if (area != null) {
                    when (val v = areasDataSource.getAreaConfig(area)) {
                        is MyResultV2.Ok -> {
                            areasUseCase.overrideArea(v.value)
                        }
                        is MyResultV2.Err -> {
                            _showSystemError.setValueAndNull(SystemErrors.Toast())
                        }
                        is MyResultV2.NoInternet -> {
                            _showSystemError.setValueAndNull(SystemErrors.Toast())
                        }
                    }
                }else{
                    // An id with no known area also shows a toast.
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
            _showLoading.value = false
            // Runs even after failures, using whatever configs areasUseCase holds at this point.
            onConfigAreasCalculated()
        }
    }

    private fun onConfigAreasCalculated(){
        // The areas are read again from areasUseCase so the configs overridden above are used; ids
        // with no area are dropped.
        val possiblesAreas = createRideUseCase.getPossiblesAreasOfRide().mapNotNull { areaId ->
            areasUseCase.getAreaById(areaId)
        }
        val areasWithFaresEnabled = getAreasWithFaresEnabled(possiblesAreas)
        // When any area has payments enabled, only those areas continue. For example, with A
        // enabled and B disabled, nextScreen later gets [A] alone and opens the choose-ride
        // screen.
        if (areasWithFaresEnabled.isNotEmpty()) {
            getPassengerFareTypes(areasWithFaresEnabled)
        } else {
            nextScreen(possiblesAreas)
        }
    }

    private fun getGeoOfAllAreas() = viewModelScope.launch {
        // Cached areas short-circuit the request: the popup list is republished and the flag is
        // left as it was.
        if (areasUseCase.getAreas().isNotEmpty()) {
            _setPopupGoToArea.setNullAndValue(areasUseCase.getAreas())
            return@launch
        }

        _showLoading.value = true
        // The flag is set before the request and only when a location is known, so a fetch made
        // without a location, or one that failed, can later be repeated.
        val currentLocation = singleton.currentLocation
        if (currentLocation != null) {
            requestGeoAreasWithLocationDone = true
        }
        when (val v = areasDataSource.getGeoAreas(currentLocation)) {
            is MyResultV2.Ok ->{
                val response = v.value
                areasUseCase.setAreas(response)
                _setPopupGoToArea.setNullAndValue(response)
            }
            is MyResultV2.Err -> {
                // Cleared on failure so that checkifGeoAreasAreRequestedWithLocation will request
                // again.
                requestGeoAreasWithLocationDone = false
            }
            is MyResultV2.NoInternet -> {
                requestGeoAreasWithLocationDone = false
            }
        }
        _showLoading.value = false
    }

    /**
     * Lets the screen retry the geo-areas request, for example once a location becomes known.
     */
    fun checkifGeoAreasAreRequestedWithLocation() {
        if (!requestGeoAreasWithLocationDone) {
            getGeoOfAllAreas()
        }
    }

    internal fun nextScreen(possiblesAreas: List<Area>) {
        // More than one area goes to the overlapping-areas screen with a copy of the list, exactly
        // one goes straight to choose-ride, and an empty list leads nowhere.
        if (possiblesAreas.size > 1) {
            intentTo(
                OverlappingAreasActivity.addExtrasToIntent(
                    overlappingAreasActivityIntent,
                    createRideUseCase.newRide,
                    possiblesAreas.toList()
                )
            )
        } else if (possiblesAreas.size == 1) {
            val area = possiblesAreas[0]
            // Passenger fare counts are set only when the area has a fare config, before the area
            // is bound to the ride.
            area.config?.payments?.fareConfig?.let { fareType ->
                createRideUseCase.setPassengersFareTypeCount(fareType)
            }
            createRideUseCase.setAreaOfRide(area)
            chooseRideActivityIntent.putExtra("CURRENT_RIDE", createRideUseCase.newRide)
            intentTo(chooseRideActivityIntent)
        }
    }

    /**
     * Keeps only areas whose paymentsEnabled is exactly true; null counts as disabled.
     */
    private fun getAreasWithFaresEnabled(areas: List<Area>): List<Area> {
        return areas.mapNotNull { element ->
            val passengersFaresIsEnabled = element.config?.payments?.paymentsEnabled
            if (passengersFaresIsEnabled == true) {
                element
            } else {
                null
            }
        }
    }

    fun updateSubAreasColors(areas: List<Area>) {
        // Replaces the whole map each time. If two areas share an id, the later one's colors win.
        subAreasToAreaMap = areas.associate { area ->
            area.id to area.subAreasColors
        }.toMutableMap()
        Log.d("COLORS_MAP", subAreasToAreaMap.toString())
    }

    fun updatePlacesColors(area: Area){
        val colorsMap = subAreasToAreaMap[area.id]
        // Every base is replaced by a copy whose color comes from the map. A base whose sub-area
        // is missing, or whose area is not in the map, gets a null color, which overwrites any
        // color it had before.
        val basesWithColor = area.bases.map { place ->
            place.copy(
                color = colorsMap?.get(place.subAreaId)
            )
        }
        // Mutates the passed area in place, so callers holding the same Area instance see the new
        // bases.
        area.bases = basesWithColor.toMutableList()
        Log.d("STOPS_COLORS", area.bases.toString())
    }
}
