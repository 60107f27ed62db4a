/*
 * Declares the signatures only, with nullable results where no area may match.
 */
package com.sysania.usecases.areas

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.google.android.gms.maps.model.LatLng

/**
 * The service areas known to the map, their bases, and which of them to draw.
 */
interface IAreasUseCase {
    fun getAreas(): List<Area>
    fun setAreas(areas: List<Area>)
    fun setBasesOfArea(area: Area, bases: List<Place>)
    fun overrideArea(area: Area)
    /**
     * Works from the user's location, while calculateNearestAreas takes the map camera position.
     */
    fun getNearestArea(currentUserLocation: ShotlLocation): Area?
    fun getNearestAreas(): List<Area>
    fun getAreaById(id: String): Area?
    fun wantToPrintNearAreas(desiredPickupSelected: Boolean, rideCreated: Ride): List<Area>
    fun wantToPrintCenterPins(): List<ShotlLocation>
    fun calculateNearestAreas(cameraLocation: LatLng)
    fun crossZoomThreshold()
    fun enableAllBases()
    fun disableAllBases()
    /**
     * Takes area ids as strings, the same key type getAreaById looks up.
     */
    fun disableBasesThatTheyAreNotOfTheseAreas(areaIdsPossiblesPickups: List<String>)
}
