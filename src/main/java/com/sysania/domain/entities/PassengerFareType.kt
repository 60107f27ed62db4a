/*
 * Builds passenger counts keyed by the area's own fare names, either for a new ride or rebuilt
 * from a past ride. Both results hold every fare name of the area, with unused fares at 0.
 */
package com.sysania.domain.entities

/**
 * Fare types a passenger can travel with; the server names each area's fares, and the app maps
 * the names to these types (PaymentsAreaConfig.fareConfig).
 */
enum class PassengerFareType {
    REGULAR, BABY, CHILD, TEENAGER, ADULT, SENIOR, STUDENT, RETIRED, PMR, VETERAN, WORKER, SUBSIDIZED,
    REGULAR_BICYCLE, GUEST_CARD_1, GUEST_CARD_1_BICYCLE, GUEST_CARD_2, GUEST_CARD_2_BICYCLE, GUEST_CARD_3,
    GUEST_CARD_3_BICYCLE, HOLDER_CONCESSIONARY_FEE, INTEGRATED_FARES_CARD_HOLDER, SUSCRIPTION_PASS_HOLDER,
    ALREADY_HAVE_TICKET
}

/**
 * Count per fare name for a new ride of one passenger: that passenger travels as a subscription
 * pass holder when the user has a transport card and the area has that fare, else as REGULAR,
 * else under the first fare; every other fare starts at 0.
 */
fun Map<String, PassengerFareType>.toPassengerFareTypeCount(hasTransportCard: Boolean = false): MutableMap<String, Int> {
    // E.g. fares {"Normal": REGULAR, "Pass": SUSCRIPTION_PASS_HOLDER} give {"Normal": 0, "Pass":
    // 1} with a card and {"Normal": 1, "Pass": 0} without.
    val first = if (hasTransportCard && containsValue(PassengerFareType.SUSCRIPTION_PASS_HOLDER)) {
        PassengerFareType.SUSCRIPTION_PASS_HOLDER
    } else PassengerFareType.REGULAR
    // When no name maps to that type, the map's first key in iteration order gets the passenger;
    // an empty map gives null and an empty result.
    val firstName = entries.firstOrNull { it.value == first }?.key ?: keys.firstOrNull()
    val counts = mutableMapOf<String, Int>()
    keys.forEach { counts[it] = if (it == firstName) 1 else 0 }
    return counts
}

/**
 * Count per fare name rebuilt from a past ride's breakdown, to book it again. Items are matched by
 * fare name, else by fare type. Without a transport card, subscription pass holders travel as
 * REGULAR. With no usable breakdown the counts of a new ride are given.
 */
fun passengerFareTypeMap(
    breakDown: BreakDown?,
    fareTypes: Map<String, PassengerFareType>,
    isTransportCardEmpty: Boolean
): MutableMap<String, Int> {
    val items = breakDown?.breakdownItems.orEmpty().mapNotNull { it.passengerFareTypeCount }
    // The flag is negated because toPassengerFareTypeCount asks whether the user has a card.
    if (items.isEmpty()) return fareTypes.toPassengerFareTypeCount(!isTransportCardEmpty)
    val counts = mutableMapOf<String, Int>()
    fareTypes.keys.forEach { counts[it] = 0 }
    val regularName = fareTypes.entries.firstOrNull { it.value == PassengerFareType.REGULAR }?.key
    items.forEach { item ->
        var name = item.id?.takeIf { fareTypes.containsKey(it) }
            ?: fareTypes.entries.firstOrNull { it.value == item.type }?.key
        // Without a card, pass holders move to the REGULAR name; if the area has no REGULAR fare,
        // name turns null and they are not counted.
        if (isTransportCardEmpty && name != null && fareTypes[name] == PassengerFareType.SUSCRIPTION_PASS_HOLDER) {
            name = regularName
        }
        // Counts add up, e.g. 1 pass holder without a card plus 2 REGULAR give REGULAR 3; a null
        // count adds 0.
        if (name != null) counts[name] = (counts[name] ?: 0) + (item.count ?: 0)
    }
    return counts
}
