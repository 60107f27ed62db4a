package com.sysania.usecases.rides.scheduleride

import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.utils.DateConverter
import java.io.Serializable

class ShoppingCartScheduleRides : Serializable {

    private val TAG = "ShoppingCartScheduleRides"

    private var lastItemId = 0
    /**
     * Ordered list of items in the cart, ordered by insertion
     */
    private var scheduleRides: MutableList<Ride> = ArrayList()

    /**
     * Add a copy of an item to the cart with the next sequential id
     * @param scheduleRide item to be add to the cart
     */
    fun addItem(scheduleRide: Ride) {
        // The counter goes up before use, so ids run "1", "2", and so on until empty() resets it.
        lastItemId++
        scheduleRides.add(scheduleRide.copy(id = lastItemId.toString()))
    }

    /**
     * Add an item to the cart keeping its own id
     * This is for the specific case when you want to add a ride to the return data
     * @param scheduleRide item to be add to the cart
     */
    fun addItemForRoundTrip(scheduleRide: Ride) {
        // Keeps the incoming id, which may equal an id already in the cart.
        scheduleRides.add(scheduleRide)
    }

    fun addItems(scheduleRides: List<Ride>) {
        this.scheduleRides = scheduleRides.toMutableList()
    }

    /**
     * Remove an item from the cart
     * @param scheduleRide item to be removed from the cart
     */
    fun removeItem(scheduleRide: Ride) {
        // Only the first ride with a matching id is removed. Leaving the loop right after removing
        // stops it from iterating over the changed list, which would throw.
        loop@ for (it in scheduleRides) {
            if (it.id == scheduleRide.id) {
                scheduleRides.remove(it)
                break@loop
            }
        }
    }

    fun updateItem(scheduleRideOld: Ride, scheduleRideNew: Ride) {
        scheduleRides.forEachIndexed { index, it ->
            if (it.id == scheduleRideOld.id) {
                // Setting by index keeps the size unchanged during the loop. Every ride with the
                // old id is replaced.
                scheduleRides[index] = scheduleRideNew
            }
        }
    }

    fun getItemByDay(longDay: String, timezone: String?): Ride? {
        scheduleRides.forEach {
            // The day comes from the pickup timestamp in the given timezone, not from the stored
            // longDay.
            val day = DateConverter.getDateByTimestampAndFormatAndTimezone(
                it.scheduleRideProperties.desiredPickupTime,
                "yyyyMMdd",
                timezone)
            if (day == longDay) {
                return it
            }
        }
        return null
    }

    fun exist(prebookingDay: PrebookingDay, timezone: String?): Boolean {
        scheduleRides.forEach {
            // Matches on the stored longDay only.
            if (it.scheduleRideProperties.longDay == prebookingDay.longDay) {
                return true
            }
        }
        return false
    }

    /**
     * Items in the cart
     * @return the items, a new list at each read, so a later change to the cart leaves it as it was
     */
    val items: List<Ride>
        get() = scheduleRides.toList()

    val itemsCount: Int
        get() = scheduleRides.size

    /**
     * Check if the cart is empty
     * @return true if it's empty
     */
    fun isEmpty(): Boolean {
        return scheduleRides.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    fun empty() {
        // Resetting the counter makes ids start again at "1".
        lastItemId = 0
        scheduleRides = ArrayList()
    }
}
