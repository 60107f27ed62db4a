/*
 * Builds one mutable Ride draft, newRide, field by field as the caller supplies pickup and dropoff
 * points, passenger counts, fare types and area ids. Every setter writes straight into newRide or
 * its multiareaProperties, so all callers share that one object. calculatePossiblesAreasOfRide
 * reads both area lists, so it belongs after the pickup and dropoff ids are set, and
 * getPossiblesAreasOfRide returns only what it last stored.
 */
package com.sysania.usecases.rides

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.toPassengerFareTypeCount
import com.google.android.gms.maps.model.LatLng

class CreateRideUseCase (private val localUserDataSourceV2: LocalUserDataSourceV2): ICreateRideUseCase {

    override var newRide: Ride = Ride()

    override fun setDesiredPickupPoint(location: LatLng, addr: String, stopId: String?) {
        val pickupLocation = ShotlLocation(location, addr)
        newRide.desiredPickupLocation = pickupLocation
        newRide.desiredPickupLocation?.stopId = stopId
    }

    override fun removeDesiredPickupPoint() {
        newRide.desiredPickupLocation = null
    }

    override fun setDesiredDropoffPoint(location: LatLng, addr: String, stopId: String?) {
        val dropoffLocation = ShotlLocation(location, addr)
        newRide.desiredDropoffLocation = dropoffLocation
        newRide.desiredDropoffLocation?.stopId = stopId
    }

    override fun setPassengers(passengersSelecteds: Int) {
        newRide.passengers = passengersSelecteds
    }

    override fun setPassengersFareTypeCount(passengersFareType: Map<String, PassengerFareType>) {
        // The fare count conversion gets true only when a stored profile exists and its transport
        // card code is non-empty; a missing profile or a null or empty code takes the default
        // conversion.
        if (localUserDataSourceV2.getProfile()?.transportCardCode?.isNotEmpty() == true) {
            newRide.passengersFareTypesCount = passengersFareType.toPassengerFareTypeCount(true)
        } else {
            newRide.passengersFareTypesCount = passengersFareType.toPassengerFareTypeCount()
        }
    }

    override fun setPickupAreaIds(areasSelectedsIds: List<String>) {
        newRide.multiareaProperties.pickupAreas = areasSelectedsIds
    }

    override fun getPickupAreaIds() = newRide.multiareaProperties.pickupAreas

    /**
     * True when at least one candidate dropoff id is also a pickup id; an empty candidate list
     * gives false.
     */
    override fun isAnyAreaDropoffEqualToAreaPickup(possiblesDropoffAreas: List<String>)
            = possiblesDropoffAreas.any {
        newRide.multiareaProperties.pickupAreas.contains(it)
    }

    override fun setDropoffAreasId(dropoffAreasId: List<String>)  {
        newRide.multiareaProperties.dropoffAreas = dropoffAreasId
    }

    override fun setAreaOfRide(area: Area?) {
        newRide.area = area
    }

    /**
     * Resets possiblesAreas on each call, then chooses: a single pickup area wins, else a single
     * dropoff area, else the ids common to both lists. Pickup [A,B] with dropoff [B,C] gives [B];
     * pickup [A] with dropoff [B,C] gives [A], even though A is not among the dropoff areas.
     */
    override fun calculatePossiblesAreasOfRide() {
        newRide.multiareaProperties.possiblesAreas = arrayListOf()

        if (newRide.multiareaProperties.pickupAreas.size == 1) {
            newRide.multiareaProperties.possiblesAreas.add(newRide.multiareaProperties.pickupAreas[0])
        } else if (newRide.multiareaProperties.dropoffAreas.size == 1) {
            newRide.multiareaProperties.possiblesAreas.add(newRide.multiareaProperties.dropoffAreas[0])
        } else {
            newRide.multiareaProperties.possiblesAreas.addAll(
                newRide.multiareaProperties.pickupAreas.intersect(
                    newRide.multiareaProperties.dropoffAreas
                ).toMutableList())
        }
    }

    override fun getPossiblesAreasOfRide() = newRide.multiareaProperties.possiblesAreas
}
