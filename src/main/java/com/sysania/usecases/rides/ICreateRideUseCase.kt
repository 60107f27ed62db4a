/*
 * Declares the contract for building a ride draft step by step, and exposes the draft as the
 * settable newRide so callers can read or replace it whole. The pickup and dropoff setters default
 * stopId to null, so a point can be set without any stop.
 */
package com.sysania.usecases.rides

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.Ride
import com.google.android.gms.maps.model.LatLng

interface ICreateRideUseCase {

    fun setDesiredPickupPoint(location: LatLng, addr: String, stopId: String? = null)

    fun removeDesiredPickupPoint()

    fun setDesiredDropoffPoint(location: LatLng, addr: String, stopId: String? = null)

    fun setPassengers(passengersSelecteds: Int)

    fun setPassengersFareTypeCount(passengersFareType: Map<String, PassengerFareType>)

    fun setPickupAreaIds(areasSelectedsIds: List<String>)

    fun getPickupAreaIds(): List<String>

    fun isAnyAreaDropoffEqualToAreaPickup(possiblesDropoffAreas: List<String>): Boolean

    fun setDropoffAreasId(dropoffAreasId: List<String>)

    fun setAreaOfRide(area: Area?)

    fun calculatePossiblesAreasOfRide()

    fun getPossiblesAreasOfRide(): List<String>

    var newRide: Ride

}
