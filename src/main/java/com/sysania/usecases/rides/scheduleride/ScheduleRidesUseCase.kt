/*
 * Schedules future rides: shared trip settings are stored once by
 * setCommonInfoForAllScheduleRides, then each chosen hour of the marked prebooking day becomes a
 * Ride in shoppingCart. A second cart, shoppingCartQuotedRides, holds the priced rides that are
 * loaded in from outside; getTotalPrice sums it, and deleteScheduleRideFromCart removes from both
 * carts. setInitPrebookingDayMarked must run before getDayMarked, the add methods or
 * updateHoursPrebookingDayMarked, and setCommonInfoForAllScheduleRides before the location and
 * area getters, since both throw until then. The day checks flag the PrebookingDay objects they
 * are given by matching them against rides in shoppingCart.
 */
package com.sysania.usecases.rides.scheduleride

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.scheduleride.HybridTripSchedule
import com.sysania.utils.DateConverter
import com.sysania.utils.orZero

/**
 * Logica de negocio para programar un viaje a futuro
 *
 */
class ScheduleRidesUseCase : ISchedulesRideUseCase {
    /**
     * Null until setCommonInfoForAllScheduleRides runs; the getters below use !!, so they throw
     * NullPointerException before that call.
     */
    private var desiredPickupLocation: ShotlLocation? = null
    private var desiredDropoffLocation: ShotlLocation? = null
    private var area: Area? = null
    private var passengers = 0
    private var isWheelchair = false
    private var isRoundTrip = false
    private var passengerFareTypeCount: MutableMap<String, Int> = mutableMapOf()

    override fun getDesiredPickupLocation(): ShotlLocation = desiredPickupLocation!!
    override fun getDesiredDropoffLocation(): ShotlLocation = desiredDropoffLocation!!
    override fun getArea(): Area = area!!
    override fun getPassengers(): Int = passengers
    override fun isWheelchair(): Boolean = isWheelchair
    override fun isRoundTrip(): Boolean = isRoundTrip
    override fun getPassengerFareTypeCount(): Map<String, Int> = passengerFareTypeCount

    /**
     * Reading this before setInitPrebookingDayMarked throws UninitializedPropertyAccessException.
     */
    private lateinit var prebookingDayMarked: PrebookingDay
    var shoppingCart: ShoppingCartScheduleRides = ShoppingCartScheduleRides()
    var shoppingCartQuotedRides: ShoppingCartScheduleRides = ShoppingCartScheduleRides()


    override fun setCommonInfoForAllScheduleRides(
        desiredPickupLocation: ShotlLocation,
        desiredDropoffLocation: ShotlLocation, passengers: Int, wheelchair: Boolean,
        area: Area, isRoundTrip: Boolean,
        passengerFareTypeCount: Map<String, Int>
    ) {
        this.desiredPickupLocation = desiredPickupLocation
        this.desiredDropoffLocation = desiredDropoffLocation
        this.passengers = passengers
        this.isWheelchair = wheelchair
        this.area = area
        this.isRoundTrip = isRoundTrip
        // toMutableMap builds a new map, so later changes to the caller's map do not show up here.
        this.passengerFareTypeCount = passengerFareTypeCount.toMutableMap()
    }

    override fun geSecondsToBook(): Int {
        // Falls back to 30 seconds when the area is unset or its config or secondsToBookSR is
        // null.
        return area?.config?.secondsToBookSR ?: 30
    }

    override fun getScheduleRidesFromCart(): List<Ride> {
        return shoppingCart.items
    }

    override fun getQuotedScheduleRidesFromCart(): List<Ride> {
        return shoppingCartQuotedRides.items
    }

    override fun getFirstQuotedScheduleRidesFromCart(): Ride? {
        return shoppingCartQuotedRides.items.firstOrNull()
    }

    override fun getItemsCountInCart(): Int {
        return shoppingCart.itemsCount
    }

    override fun getQuotedItemsCountInCart(): Int {
        return shoppingCartQuotedRides.itemsCount
    }

    /**
     * Mutates the given days in place and returns the same list; it only ever sets isPrebooked to
     * true, so a flag set earlier is never cleared here.
     */
    override fun checkWhichDayIsAlreadyPrebooked(prebookingDays: List<PrebookingDay>): List<PrebookingDay> {
        prebookingDays.forEach {
            if (shoppingCart.exist(it, area?.timezone)) it.isPrebooked = true
        }
        return prebookingDays
    }

    /**
     * Example: with days [A, B, C, D] and rides for A and B in the cart, A and B are allowed,
     * maxReturnI is 1 and C becomes allowed as well; D stays disallowed. With no matching rides,
     * every day is disallowed.
     */
    override fun checkWhichDaysArePossiblesForReturn(prebookingDays: List<PrebookingDay>): List<PrebookingDay> {
        var maxReturnI: Int? = null
        for (i in prebookingDays.indices) {
            if (shoppingCart.exist(prebookingDays[i], area?.timezone)) {
                prebookingDays[i].isAllowed = true
                maxReturnI = i
            } else {
                prebookingDays[i].isAllowed = false
            }
        }

        // The size check stops the day after the last matched one from running past the end of the
        // list.
        if (maxReturnI != null && prebookingDays.size > (maxReturnI + 1)) {
            prebookingDays[maxReturnI + 1].isAllowed = true
        }
        return prebookingDays
    }

    /**
     * Traer la representacion de dia en puntos de 12 octubre 1999 -> 19991012
     */
    override fun getDayMarked(): String {
        return prebookingDayMarked.longDay
    }

    /**
     * Ruta On Demand, un viaje sin contenido especial
     */
    override fun addDRTScheduleRideToCart(requestedHour: Int): Boolean {
        // requestedHour is an index into the marked day's hours; when it is past the end or either
        // location is unset, nothing is added and false is returned.
        if (requestedHour >= prebookingDayMarked.hours.size || desiredPickupLocation == null || desiredDropoffLocation == null) return false
        // An area without an id also gives false with the cart left unchanged.
        if (area?.id != null) {
            // Example: longDay "19991012" and hours[requestedHour] "08:30" join to "19991012
            // 08:30", which is parsed with the pattern below in the area's timezone.
            val desiredPickupTime = DateConverter.getTimestampByDateAndFormatAndTimezone(
                "${prebookingDayMarked.longDay} ${prebookingDayMarked.hours[requestedHour]}",
                "yyyyMMdd HH:mm",
                area?.timezone
            )
            val scheduleRide: Ride = Ride().apply {
                this.desiredPickupLocation = this@ScheduleRidesUseCase.desiredPickupLocation
                this.desiredDropoffLocation = this@ScheduleRidesUseCase.desiredDropoffLocation
                this.passengers = this@ScheduleRidesUseCase.passengers
                this.area = this@ScheduleRidesUseCase.area
                this.wheelchair = this@ScheduleRidesUseCase.isWheelchair
                scheduleRideProperties.available = true
                scheduleRideProperties.isRoundTrip = this@ScheduleRidesUseCase.isRoundTrip
                scheduleRideProperties.desiredPickupTime = desiredPickupTime
                // Records which index in hours the ride was made from.
                scheduleRideProperties.positionListHourTimeRange = requestedHour
                scheduleRideProperties.longDay = prebookingDayMarked.longDay
                this.passengersFareTypesCount = passengerFareTypeCount
            }
            // addItem stores a copy with the next sequential id, so the Ride built here is not the
            // object held in the cart.
            shoppingCart.addItem(scheduleRide)
            return true
        }
        return false
    }

    /**
     * Ruta hibrida, el viaje lleva el horario del trayecto elegido
     */
    override fun addHybridScheduleRideToCart(requestedHour: Int): Boolean {
        if (requestedHour >= prebookingDayMarked.hours.size || desiredPickupLocation == null || desiredDropoffLocation == null) return false

        if (area?.id != null) {
            // Reads tripSchedules by the same index as hours, so both lists must line up entry by
            // entry.
            val hybridTripSchedule = prebookingDayMarked.tripSchedules.get(requestedHour)

            val desiredPickupTime = DateConverter.getTimestampByDateAndFormatAndTimezone(
                "${prebookingDayMarked.longDay} ${prebookingDayMarked.hours[requestedHour]}",
                "yyyyMMdd HH:mm",
                area?.timezone
            )
            val scheduleRide: Ride = Ride().apply {
                this.desiredPickupLocation = this@ScheduleRidesUseCase.desiredPickupLocation
                this.desiredDropoffLocation = this@ScheduleRidesUseCase.desiredDropoffLocation
                this.passengers = this@ScheduleRidesUseCase.passengers
                this.area = this@ScheduleRidesUseCase.area
                this.wheelchair = this@ScheduleRidesUseCase.isWheelchair
                scheduleRideProperties.available = true
                scheduleRideProperties.isRoundTrip = this@ScheduleRidesUseCase.isRoundTrip
                scheduleRideProperties.desiredPickupTime = desiredPickupTime
                // The only step that differs from the on-demand path: the ride also carries the
                // trip schedule for the chosen hour.
                this.hybridTripSchedule = hybridTripSchedule
                scheduleRideProperties.positionListHourTimeRange = requestedHour
                scheduleRideProperties.longDay = prebookingDayMarked.longDay
                this.passengersFareTypesCount = passengerFareTypeCount
            }

            shoppingCart.addItem(scheduleRide)
            return true
        }
        return false
    }

    /**
     * Matches by id and removes only the first match in each cart, so a quoted ride sharing the id
     * goes too.
     */
    override fun deleteScheduleRideFromCart(scheduleRide: Ride) {
        shoppingCart.removeItem(scheduleRide)
        shoppingCartQuotedRides.removeItem(scheduleRide)
    }

    /**
     * Also resets the id counter, so the next added ride gets id "1" again.
     */
    override fun emptyCart() {
        shoppingCart.empty()
    }

    override fun emptyQuotedCart() {
        shoppingCartQuotedRides.empty()
    }

    /**
     * Replaces the whole list rather than appending, and leaves the id counter as it was.
     */
    override fun setScheduleRidesInCart(scheduleRides: List<Ride>) {
        shoppingCart.addItems(scheduleRides)
    }

    override fun setQuotedScheduleRidesInCart(scheduleRides: List<Ride>) {
        shoppingCartQuotedRides.addItems(scheduleRides)
    }

    /**
     * Keeps the ride's own id instead of assigning a sequential one.
     */
    override fun addItemForRoundTrip(scheduleRide: Ride) {
        shoppingCartQuotedRides.addItemForRoundTrip(scheduleRide)
    }

    /**
     * Adds up the quoted rides' totalPrice amounts as a Double, with each amount passed through
     * orZero, and narrows the sum to Float only at the end.
     */
    override fun getTotalPrice(): Float {
        var price = 0.0
        shoppingCartQuotedRides.items.forEach {
            price += it.paymentsRideProperties?.totalPrice?.amount.orZero()
        }
        return price.toFloat()
    }

    /**
     * A ride without an id maps to an empty string, so the list always has one entry per cart
     * item.
     */
    override fun getScheduleRidesId(): List<String> {
        return shoppingCart.items.map {
            it.id ?: ""
        }
    }

    override fun getQuotedScheduleRidesId(): List<String> {
        return shoppingCartQuotedRides.items.map {
            it.id ?: ""
        }
    }

    /**
     * Must be called before getDayMarked, the add methods or updateHoursPrebookingDayMarked.
     */
    fun setInitPrebookingDayMarked(prebookingDay: PrebookingDay) {
        this.prebookingDayMarked = prebookingDay
    }

    /**
     * Writes into the marked PrebookingDay object itself, so whoever also holds that object sees
     * the new hours; a null schedule list is stored as empty, and hybrid adds then need a schedule
     * at each hour index they use.
     */
    fun updateHoursPrebookingDayMarked(
        hours: List<String>,
        hybridTripSchedules: List<HybridTripSchedule>? = emptyList()
    ) {
        prebookingDayMarked.hours = hours
        prebookingDayMarked.tripSchedules = hybridTripSchedules ?: emptyList()
    }

}
