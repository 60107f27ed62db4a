/*
 * Declares the contract for scheduling rides through a cart. The shared trip data (locations,
 * passengers, wheelchair flag, area, round-trip flag and fare counts) is set once for all
 * scheduled rides. Rides are then added per requested hour, through separate DRT and hybrid
 * methods that each return a Boolean. The cart holds two lists, plain scheduled rides and quoted
 * ones, and each list has its own setter, emptier, count and id getters.
 */
package com.sysania.usecases.rides.scheduleride

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation

interface ISchedulesRideUseCase {

    /**
     * The fare counts are passed as a map from a string key to a count, the same shape that
     * getPassengerFareTypeCount returns.
     */
    fun setCommonInfoForAllScheduleRides(
            desiredPickupLocation: ShotlLocation,
            desiredDropoffLocation: ShotlLocation,
            passengers: Int,
            wheelchair: Boolean,
            area: Area,
            isRoundTrip: Boolean,
            passengerFareTypeCount: Map<String, Int>
    )

    fun addDRTScheduleRideToCart(requestedHour: Int) : Boolean

    fun addHybridScheduleRideToCart(requestedHour: Int) : Boolean

    fun addItemForRoundTrip(scheduleRide: Ride)

    fun deleteScheduleRideFromCart(scheduleRide: Ride)

    fun emptyCart()

    fun geSecondsToBook(): Int

    fun setQuotedScheduleRidesInCart(scheduleRides: List<Ride>)

    fun emptyQuotedCart()

    fun setScheduleRidesInCart(scheduleRides : List<Ride>)

    fun getItemsCountInCart(): Int

    fun getPassengers(): Int

    fun isWheelchair(): Boolean

    fun getQuotedItemsCountInCart(): Int

    fun getQuotedScheduleRidesFromCart() : List<Ride>

    fun getFirstQuotedScheduleRidesFromCart() : Ride?

    fun getScheduleRidesFromCart() : List<Ride>

    fun getScheduleRidesId() : List<String>

    fun getQuotedScheduleRidesId() : List<String>

    fun getTotalPrice(): Float

    fun getDesiredPickupLocation(): ShotlLocation

    fun getDesiredDropoffLocation() : ShotlLocation

    fun isRoundTrip() : Boolean

    fun getArea(): Area

    /**
     * Both day checks take a list of PrebookingDay and return another list of PrebookingDay.
     */
    fun checkWhichDayIsAlreadyPrebooked(prebookingDays: List<PrebookingDay>) : List<PrebookingDay>

    fun checkWhichDaysArePossiblesForReturn(prebookingDays: List<PrebookingDay>) : List<PrebookingDay>

    fun getPassengerFareTypeCount(): Map<String, Int>

    fun getDayMarked(): String?

}
