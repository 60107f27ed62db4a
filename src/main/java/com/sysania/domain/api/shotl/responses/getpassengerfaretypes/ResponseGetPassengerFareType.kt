/*
 * Turns the area's fare list into a lookup from fare name to PassengerFareType, upper-casing each
 * type before matching it to an enum constant.
 */
package com.sysania.domain.api.shotl.responses.getpassengerfaretypes

import com.sysania.domain.entities.PassengerFareType

/**
 * name is the area's fare name; type its PassengerFareType; price in cents.
 */
data class ResponseGetPassengerFareType(
    val name: String? = null,
    val type: String? = null,
    val price: Int? = null,
    val currency: String? = null
)

/**
 * Fare name to fare type; fares without a name or with an unknown type are left out.
 */
fun List<ResponseGetPassengerFareType>.toDomain(): Map<String, PassengerFareType> =
    mapNotNull { fare ->
        val type = fare.type?.let { runCatching { PassengerFareType.valueOf(it.uppercase()) }.getOrNull() }
        /**
         * If two fares share a name, toMap keeps the later one; fares named "A" with types regular
         * and then wheelchair both parse, and "A" ends up mapped to the wheelchair type.
         */
        if (fare.name != null && type != null) fare.name to type else null
    }.toMap()
