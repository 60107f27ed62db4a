/*
 * Price breakdown of a ride by fare type, Serializable like the other ride entities. toView keeps
 * only items whose count is above zero, so an item with a null count is left out.
 */
package com.sysania.domain.entities

import com.sysania.utils.orZero
import java.io.Serializable

/**
 * A null breakdownItems reads as empty in passengerFareTypeMap.
 */
data class BreakDown(
    val originZone: String? = null,
    val destinationZone: String? = null,
    val breakdownItems: List<BreakDownItem>? = null
) : Serializable

/**
 * The price of the passengers of one fare type; priceAmount in major units.
 */
data class BreakDownItem(
    val passengerFareTypeCount: PassengerFareTypeCount? = null,
    val priceAmount: Float? = null
) : Serializable

/**
 * The items to list: those with at least one passenger.
 */
fun List<BreakDownItem>.toView(): List<BreakDownItem> = filter { it.passengerFareTypeCount?.count.orZero() > 0 }
