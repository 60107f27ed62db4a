/*
 * Holds the in-memory list of areas and answers map queries about it: the area nearest a user, the
 * areas near the camera, and the polygons and centre pins still to draw. Flags on each Area carry
 * state between calls. calculateNearestAreas sets near, and wantToPrintNearAreas and
 * wantToPrintCenterPins read it and set the printed flags. crossZoomThreshold clears those printed
 * flags so every qualifying area is returned again. Base enabling changes the Place objects inside
 * each area, so any list sharing them sees the change.
 */
package com.sysania.usecases.areas

import android.location.Location
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.Log
import com.sysania.utils.mutateInPlace
import com.google.android.gms.maps.model.LatLng

class AreasUseCase: IAreasUseCase {

    private val TAG = AreasUseCase::class.java.simpleName
    /**
     * Replaced whole by setAreas, while the other methods change the Area objects it holds rather
     * than the list itself.
     */
    var areaList: MutableList<Area> = mutableListOf()

    override fun getAreas(): List<Area> {
        // The returned list is new, but its Area objects are shared, so later flag changes made
        // here also show through it.
        return areaList.toList()
    }

    override fun setAreas(areas: List<Area>) {
        areaList = areas.toMutableList()
    }

    override fun setBasesOfArea(area: Area, bases: List<Place>) {
        // Does nothing when no stored area has the same id.
        areaList.firstOrNull { it.id == area.id }?.apply {
            this.bases = bases.toMutableList()
        }
    }

    override fun overrideArea(area: Area) {
        // Matches by id, so the passed area replaces the stored one entirely, including its near
        // and printed flags.
        areaList.mutateInPlace {
            if (it.id == area.id) {
                return@mutateInPlace area
            } else {
                return@mutateInPlace it
            }
        }
    }

    override fun getNearestArea(currentUserLocation: ShotlLocation): Area? {
        if (areaList.isEmpty()) return null
        val distances: MutableList<Float> = mutableListOf()
        areaList.forEach {
            val distanceToCenter = calculateDistance(currentUserLocation, it.center)
            // Every area gets its distance stored, and the second loop below relies on it.
            it.distanceFromUserLocation = distanceToCenter
            distances.add(distanceToCenter)
        }
        // Example: distances 500 and 200 give a lowest of 200, and the second loop returns the
        // first area whose stored distance equals it, so ties go to the earlier area.
        val lowest = distances.sorted()[0]
        areaList.forEach {
            if (lowest == it.distanceFromUserLocation) {
                return it
            }
        }
        return null
    }

    override fun getNearestAreas(): List<Area> {
        return areaList.filter { it.near }
    }

    override fun getAreaById(id: String): Area? {
        return areaList.firstOrNull { it.id == id }
    }

    override fun wantToPrintNearAreas(
        desiredPickupSelected: Boolean,
        rideCreated: Ride
    ): List<Area> {
        val result = mutableListOf<Area>()
        areaList.forEach {
            // Each near area is returned only once, until crossZoomThreshold resets
            // polygonPrinted.
            if (it.near && !it.polygonPrinted) {
                it.polygonPrinted = true
                var enabled = true
                // With a desired pickup, only bases of areas listed in the ride's pickupAreas stay
                // enabled; otherwise all bases of the returned areas are enabled.
                if (desiredPickupSelected)  {
                    enabled = false
                    rideCreated.multiareaProperties.pickupAreas.forEach { id ->
                        if (id == it.id) {
                            enabled = true
                        }
                    }
                }
                it.bases.forEach { place ->
                    place.enabled = enabled
                }
                if (it.id != null) {
                    result.add(it)
                }
            }
        }
        Log.d(TAG, "[MULTIAREAS] nearest and not printed areas found: ${result.size}")
        return result.toList()
    }

    override fun wantToPrintCenterPins(): List<ShotlLocation> {
        val centersFounds = mutableListOf<ShotlLocation>()
        areaList.forEach {
            if (it.center != null) {
                // Areas without a center never produce a pin, and each pin is returned once until
                // crossZoomThreshold.
                if (!it.centerPinPrinted) {
                    it.centerPinPrinted = true
                    centersFounds.add(it.center!!)
                }
            }
        }
        Log.d(TAG, "[MULTIAREAS] centers founds: ${centersFounds.size}")
        return centersFounds.toList()
    }

    /**
     * This method only ever sets near to true and never clears it.
     */
    override fun calculateNearestAreas(cameraLocation: LatLng) {
        areaList.forEach {
            val cameraLocationLatLng = ShotlLocation(cameraLocation.latitude, cameraLocation.longitude)
            // Only the first vertex of the polygon is compared; areas without a polygon are skipped
            val polygonFirstLatLng = it.polygon.firstOrNull() ?: return@forEach
            val polygonFirstShotlLocation = ShotlLocation(polygonFirstLatLng.latitude, polygonFirstLatLng.longitude)
            if (isNear(polygonFirstShotlLocation, cameraLocationLatLng)) {
                it.near = true
            }
            Log.d(TAG, "[MULTIAREAS] area (${it.name}) NEAR")
        }
    }

    /**
     * Call this when the zoom level crosses the threshold so that both wantToPrint methods start
     * over.
     */
    override fun crossZoomThreshold() {
        areaList.forEach {
            it.polygonPrinted = false
            it.centerPinPrinted = false
        }
    }

    override fun enableAllBases() {
        val bases = mutableListOf<Place>()
        areaList.forEach { bases.addAll(it.bases) }
        bases.forEach {
            it.enabled = true
        }
    }

    override fun disableAllBases() {
        val bases = mutableListOf<Place>()
        areaList.forEach { bases.addAll(it.bases) }
        bases.forEach {
            it.enabled = false
        }
    }

    override fun disableBasesThatTheyAreNotOfTheseAreas(areaIdsPossiblesPickups: List<String>) {
        // Disabling everything first means an empty id list leaves every base disabled, and listed
        // ids re-enable only their own bases.
        disableAllBases()
        areaIdsPossiblesPickups.forEach { areaId ->
            areaList.forEach { area ->
                if (area.id == areaId) {
                    area.bases.forEach { it.enabled = true }
                }
            }
        }
    }

    private fun isNear(pointA: ShotlLocation, pointB: ShotlLocation): Boolean {
        return calculateDistance(pointA, pointB) < THRESHOLD_NEAR
    }

    /**
     * Location.distanceBetween writes the distance in metres into the first array element. If
     * either point is null, 10000000 is returned, which is above THRESHOLD_NEAR, so isNear is
     * false.
     */
    private fun calculateDistance(pointA: ShotlLocation?, pointB: ShotlLocation?): Float {
        val distanceBetween = FloatArray(1)
        if (pointA != null && pointB != null) {
            Location.distanceBetween(pointA.latitude,
                pointA.longitude,
                pointB.latitude,
                pointB.longitude,
                distanceBetween)
            return distanceBetween[0]
        } else {
            return 10000000F
        }
    }

    companion object {
        private const val THRESHOLD_NEAR = 1000000
    }
}
