/*
 * Folds a server ride answer into the app's Ride: toRide copies currentRide and replaces only the
 * fields the answer carries, so fields the answer omits keep their current values. Places go
 * through toLocation and route stops through toStop, which formats stop hours in the resolved time
 * zone. Values that can arrive in two spots take the nested one first: area data nested or flat,
 * and the price inside payment or at top level.
 */
package com.sysania.domain.api.shotl.responses.ride

import com.sysania.domain.api.shotl.bodies.GeneralBodyPassengerFareType
import com.sysania.domain.api.shotl.responses.GeneralResponsePassengers
import com.sysania.domain.api.shotl.responses.generallocation.GeneralResponseLatitudeLongitude
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePayment
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePaymentsConfiguration
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePrice
import com.sysania.domain.api.shotl.responses.generalpayments.toDomain
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Stop
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.Vehicle
import com.sysania.domain.entities.VehiclesProperties
import com.sysania.utils.DateConverter
import com.sysania.utils.orFalse

/**
 * A ride as the quote-now, status and on-going rides answers give it: times in epoch seconds,
 * duration in minutes, prices in cents. Each answer has its own subclass.
 */
open class ResponseRide(
    val id: String? = null,
    val type: String? = null,
    val status: String? = null,
    val code: String? = null,
    val area_id: String? = null,
    val area_name: String? = null,
    val area_transport_mode: String? = null,
    val timezone: String? = null,
    val area: ResponseRideArea? = null,
    val passengers: GeneralResponsePassengers? = null,
    val passenger_fare_type: List<GeneralBodyPassengerFareType>? = null,
    val desired_pickup_location: ResponseRidePlace? = null,
    val desired_dropoff_location: ResponseRidePlace? = null,
    val scheduled_pickup_place: ResponseRidePlace? = null,
    val scheduled_dropoff_place: ResponseRidePlace? = null,
    val petition_time: Long? = null,
    val expected_pickup: Long? = null,
    val expected_dropoff: Long? = null,
    val user_expected_pickup_time: Long? = null,
    val user_expected_dropoff_time: Long? = null,
    val effective_pickup: Long? = null,
    val effective_dropoff: Long? = null,
    val duration: Long? = null,
    val vehicle_id: String? = null,
    val vehicle: ResponseRideVehicle? = null,
    val payment_status: String? = null,
    val payment_method_id: String? = null,
    val client_secret: String? = null,
    val area_payments_configuration: GeneralResponsePaymentsConfiguration? = null,
    val payment: GeneralResponsePayment? = null,
    val price: GeneralResponsePrice? = null
)

/**
 * Nested form of the area; toRide reads each of these before the matching flat area_* field of
 * ResponseRide.
 */
data class ResponseRideArea(
    val id: String? = null,
    val name: String? = null,
    val timezone: String? = null,
    val transport_mode: String? = null
)

/**
 * id is the stop id when the place is a stop; the coordinates come either flat or under location.
 */
data class ResponseRidePlace(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: GeneralResponseLatitudeLongitude? = null
)

/**
 * When this or vehicle_id is present, toRide builds a fresh VehiclesProperties from it instead of
 * merging with the current vehicle, so an absent driver or model becomes null.
 */
data class ResponseRideVehicle(
    val id: String? = null,
    val driver: String? = null,
    val model: String? = null,
    val plate: String? = null,
    val location: GeneralResponseLatitudeLongitude? = null,
    val route: List<ResponseRideStop>? = null
)

/**
 * One stop of the vehicle's route; in toStop a null stop_hour becomes 0 and a null passenger count
 * becomes 0.
 */
data class ResponseRideStop(
    val addr: String? = null,
    val stop_hour: Long? = null,
    val action: String? = null,
    val passengers_pickups: Int? = null,
    val passengers_dropoffs: Int? = null
)

/**
 * The ride updated with what the answer holds; what it leaves out is kept from currentRide. The
 * area is kept when the answer names the same area or none.
 */
fun ResponseRide.toRide(currentRide: Ride, tab: Ride.TAB? = currentRide.tab): Ride {
    // The nested id wins over the flat one; null means the answer names no area, which keeps
    // currentRide's area.
    val areaId = area?.id ?: area_id
    // The zone comes from the nested area, then the flat field, then the current area. The result
    // is used for a new Area and to format every route stop's hour.
    val timezone = area?.timezone ?: timezone ?: currentRide.area?.timezone
    // A price inside payment wins over the top-level one. When both are null and payment_status is
    // null too, the current payment properties are kept whole.
    val price = payment?.price ?: price
    // Each field follows answer ?: currentRide. Enum names are parsed with runCatching, so an
    // unknown status string gives null and keeps currentRide.status. Passengers adds regular and
    // wheelchair, e.g. 2 regular and 1 wheelchair give passengers 3 and wheelchair true. A
    // different area id builds a new Area, with TransportMode.DRT when the mode is missing or
    // unknown. A null or unknown payment_status becomes NOT_APPLICABLE, and fare_type is
    // uppercased before matching. In passenger_fare_type a repeated fareType keeps the last count.
    return currentRide.copy(
        id = id ?: currentRide.id,
        type = type?.let { runCatching { Ride.TYPE.valueOf(it) }.getOrNull() } ?: currentRide.type,
        status = status?.let { runCatching { Ride.STATUS.valueOf(it) }.getOrNull() } ?: currentRide.status,
        code = code ?: currentRide.code,
        tab = tab,
        area = currentRide.area?.takeIf { areaId == null || it.id == areaId } ?: Area(
            id = areaId,
            name = area?.name ?: area_name,
            timezone = timezone,
            transportMode = (area?.transport_mode ?: area_transport_mode)
                ?.let { runCatching { TransportMode.valueOf(it) }.getOrNull() } ?: TransportMode.DRT,
            config = area_payments_configuration?.let {
                // Only a newly built Area gets this config. A null active or enable_in_vehicle
                // becomes false, and without area_payments_configuration the config is null.
                AreaConfig(payments = PaymentsAreaConfig(paymentsEnabled = it.active.orFalse(), payLaterOnBusAllowed = it.enable_in_vehicle.orFalse()))
            }
        ),
        passengers = passengers?.let { (it.regular ?: 0) + (it.wheelchair ?: 0) } ?: currentRide.passengers,
        wheelchair = passengers?.let { (it.wheelchair ?: 0) > 0 } ?: currentRide.wheelchair,
        passengersFareTypesCount = passenger_fare_type
            ?.associate { it.fareType to it.count }?.toMutableMap()
            ?: currentRide.passengersFareTypesCount,
        desiredPickupLocation = desired_pickup_location?.toLocation() ?: currentRide.desiredPickupLocation,
        desiredDropoffLocation = desired_dropoff_location?.toLocation() ?: currentRide.desiredDropoffLocation,
        pickupStopLocation = scheduled_pickup_place?.toLocation() ?: currentRide.pickupStopLocation,
        dropoffStopLocation = scheduled_dropoff_place?.toLocation() ?: currentRide.dropoffStopLocation,
        serverTimeRequest = petition_time ?: currentRide.serverTimeRequest,
        expectedPickupTime = expected_pickup ?: user_expected_pickup_time ?: currentRide.expectedPickupTime,
        expectedDropOffTime = expected_dropoff ?: user_expected_dropoff_time ?: currentRide.expectedDropOffTime,
        effectivePickupTime = effective_pickup ?: currentRide.effectivePickupTime,
        effectiveDropOffTime = effective_dropoff ?: currentRide.effectiveDropOffTime,
        duration = duration ?: currentRide.duration,
        vehiclesProperties = if (vehicle == null && vehicle_id == null) currentRide.vehiclesProperties else VehiclesProperties(
            Vehicle(
                id = vehicle?.id ?: vehicle_id,
                driver = vehicle?.driver,
                model = vehicle?.model,
                currentLocation = vehicle?.location?.let { ShotlLocation(it.latitude ?: 0.0, it.longitude ?: 0.0) },
                route = vehicle?.route.orEmpty().map { it.toStop(timezone) }
            )
        ),
        paymentsRideProperties = if (price == null && payment_status == null) currentRide.paymentsRideProperties else PaymentsRideProperties(
            paymentStatus = runCatching { PaymentsRideProperties.STATUS.valueOf(payment_status.orEmpty()) }
                .getOrDefault(PaymentsRideProperties.STATUS.NOT_APPLICABLE),
            totalPrice = price?.toDomain(),
            fareType = price?.fare_type?.let { runCatching { Ride.FareType.valueOf(it.uppercase()) }.getOrNull() },
            breakDown = price?.breakdown?.toDomain(),
            paymentMethodId = payment_method_id,
            clientSecret = client_secret
        )
    )
}

/**
 * Returns null unless both coordinates are found, so toRide then keeps the current location rather
 * than placing one at 0,0.
 */
private fun ResponseRidePlace.toLocation(): ShotlLocation? {
    // Each coordinate prefers the flat field and falls back to location on its own, so latitude
    // and longitude may come from different forms.
    val lat = latitude ?: location?.latitude
    val lng = longitude ?: location?.longitude
    if (lat == null || lng == null) return null
    // name wins over address as the label; id becomes stopId.
    return ShotlLocation(addr = name ?: address, latitude = lat, longitude = lng, stopId = id)
}

/**
 * An unknown action name becomes null; missing passenger counts become 0.
 */
private fun ResponseRideStop.toStop(timezone: String?): Stop {
    // 0 is Stop's unknown hour. Only positive hours are formatted as HH:mm with the given
    // timezone, e.g. a null or 0 hour gives stopHourParsed null.
    val hour = stop_hour ?: 0
    return Stop(
        addr = addr,
        action = action?.let { runCatching { Stop.ACTION.valueOf(it) }.getOrNull() },
        passengers_pickups = passengers_pickups ?: 0,
        passengers_dropoffs = passengers_dropoffs ?: 0,
        stopHour = hour,
        stopHourParsed = if (hour > 0) DateConverter.getDateByTimestampAndFormatAndTimezone(hour, "HH:mm", timezone) else null
    )
}
