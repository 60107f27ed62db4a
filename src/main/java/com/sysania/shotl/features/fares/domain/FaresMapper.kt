package com.sysania.shotl.features.fares.domain

import android.content.res.Resources
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R

/**
 * passengerCount chooses the plural form for the current locale, so 1 and 3 can give different
 * wording for the same type; any type without a branch here yields an empty string.
 */
fun PassengerFareType.toFareName(resources: Resources, passengerCount: Int): String =
    when (this) {
        PassengerFareType.REGULAR -> resources.getQuantityString(R.plurals.regular, passengerCount)
        PassengerFareType.BABY -> resources.getQuantityString(R.plurals.baby, passengerCount)
        PassengerFareType.CHILD -> resources.getQuantityString(R.plurals.child, passengerCount)
        PassengerFareType.TEENAGER -> resources.getQuantityString(R.plurals.teenager, passengerCount)
        PassengerFareType.ADULT -> resources.getQuantityString(R.plurals.adult, passengerCount)
        PassengerFareType.SENIOR -> resources.getQuantityString(R.plurals.senior, passengerCount)
        PassengerFareType.STUDENT -> resources.getQuantityString(R.plurals.student, passengerCount)
        PassengerFareType.RETIRED -> resources.getQuantityString(R.plurals.retired, passengerCount)
        PassengerFareType.VETERAN -> resources.getQuantityString(R.plurals.veteran, passengerCount)
        PassengerFareType.PMR -> resources.getQuantityString(R.plurals.pmr, passengerCount)
        PassengerFareType.SUSCRIPTION_PASS_HOLDER -> resources.getQuantityString(R.plurals.subscription_pass_holder, passengerCount)
        PassengerFareType.INTEGRATED_FARES_CARD_HOLDER -> resources.getQuantityString(R.plurals.card_holder, passengerCount)
        PassengerFareType.HOLDER_CONCESSIONARY_FEE -> resources.getQuantityString(R.plurals.holder_concessionary_fee, passengerCount)
        PassengerFareType.WORKER -> resources.getQuantityString(R.plurals.worker, passengerCount)
        PassengerFareType.SUBSIDIZED -> resources.getQuantityString(R.plurals.subsidized, passengerCount)
        PassengerFareType.REGULAR_BICYCLE -> resources.getQuantityString(R.plurals.regular_with_bicycle, passengerCount)
        PassengerFareType.GUEST_CARD_1 -> resources.getQuantityString(R.plurals.guest_card_1, passengerCount)
        PassengerFareType.GUEST_CARD_2 -> resources.getQuantityString(R.plurals.guest_card_2, passengerCount)
        PassengerFareType.GUEST_CARD_3 -> resources.getQuantityString(R.plurals.guest_card_3, passengerCount)
        PassengerFareType.GUEST_CARD_1_BICYCLE -> resources.getQuantityString(R.plurals.guest_card_1_bicycle, passengerCount)
        PassengerFareType.GUEST_CARD_2_BICYCLE -> resources.getQuantityString(R.plurals.guest_card_2_bicycle, passengerCount)
        PassengerFareType.GUEST_CARD_3_BICYCLE -> resources.getQuantityString(R.plurals.guest_card_3_bicycle, passengerCount)
        PassengerFareType.ALREADY_HAVE_TICKET -> resources.getQuantityString(R.plurals.i_already_have_a_ticket, passengerCount)
        else -> ""
    }

/**
 * Maps entries one to one, keeping zero counts, in the map's iteration order; type is null when
 * the id has no match in the ride's fare config.
 */
fun Map<String, Int>.toDomain(ride: Ride): List<PassengerFareTypeCount> {
    val list = mutableListOf<PassengerFareTypeCount>()
    this.forEach {
        list += PassengerFareTypeCount(
            id = it.key,
            type = getFareTypeByName(it.key, ride),
            count = it.value
        )
    }
    return list
}

fun Map<String, Int>.toView(ride: Ride): List<PassengerFareTypeCount> {
    val list = mutableListOf<PassengerFareTypeCount>()
    // Holds the filtered entries; mutableMapOf keeps insertion order, so output follows the source
    // map's order.
    val map = mutableMapOf<String, Int>()

    this.forEach {
        // Zero and negative counts are skipped, e.g. {"a": 2, "b": 0} gives one item with id "a"
        // and count 2.
        if (it.value > 0) {
            map[it.key] = it.value
        }
    }

    map.forEach {
        list += PassengerFareTypeCount(
            id = it.key,
            type = getFareTypeByName(it.key, ride),
            count = it.value
        )
    }
    return list
}

private fun getFareTypeByName(name: String, ride: Ride): PassengerFareType? {
    // Any missing link (area, config, payments or fareConfig) or an absent key makes this null
    // rather than failing.
    return ride.area?.config?.payments?.fareConfig?.get(name)
}
