package com.sysania.domain.api.shotl.responses.generalpayments

import com.sysania.domain.entities.BreakDown
import com.sysania.domain.entities.BreakDownItem
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.Price

data class GeneralResponsePaymentsConfiguration(
    val active: Boolean? = null,
    val enable_in_vehicle: Boolean? = null
)

data class GeneralResponsePayment(
    val price: GeneralResponsePrice? = null
)

/**
 * amount is in cents for quoted and on-going rides and in major units for past rides.
 */
data class GeneralResponsePrice(
    val amount: Float? = null,
    val currency: String? = null,
    val fare_type: String? = null,
    val breakdown: GeneralResponseBreakdown? = null
)

/**
 * price_amount in cents. fare_type is the area's fare name, type its PassengerFareType.
 */
data class GeneralResponseBreakdown(
    val origin_zone: String? = null,
    val destination_zone: String? = null,
    val items: List<GeneralResponseBreakdownItem>? = null
)

data class GeneralResponseBreakdownItem(
    val fare_type: String? = null,
    val type: String? = null,
    val count: Int? = null,
    val price_amount: Float? = null
)

/**
 * Divisor that turns cent amounts into major units; the price and breakdown conversions both use
 * it.
 */
private const val CENTS = 100

/**
 * For example, an amount of 1250.0 becomes 12.5. A null amount stays null because div is reached
 * only through the safe call, and currency is copied unchanged.
 */
fun GeneralResponsePrice.toDomain(): Price = Price(amount = amount?.div(CENTS), currency = currency)

fun GeneralResponsePrice.toDomainNoDivide(): Price = Price(amount = amount, currency = currency)

/**
 * An unknown fare type gives an item without a type.
 */
fun GeneralResponseBreakdown.toDomain(): BreakDown = BreakDown(
    originZone = origin_zone,
    destinationZone = destination_zone,
    breakdownItems = items?.map {
        // The type is upper-cased before valueOf, so lower-case server text can match upper-case
        // constant names. A name with no matching constant makes valueOf throw, and runCatching
        // turns that into null. An item price of 300 cents becomes 3.0.
        BreakDownItem(
            passengerFareTypeCount = PassengerFareTypeCount(
                id = it.fare_type,
                type = it.type?.let { type -> runCatching { PassengerFareType.valueOf(type.uppercase()) }.getOrNull() },
                count = it.count
            ),
            priceAmount = it.price_amount?.div(CENTS)
        )
    }
)
