package com.sysania.domain.entities

fun Ride.isRideNowEnabled(): Boolean {
    return area?.config?.rideNowEnabled ?: false
}

fun Ride.isScheduleRideEnabled(): Boolean {
    return area?.config?.scheduleRideEnabled ?: false
}

fun Ride.isPaymentsEnabledInArea(): Boolean {
    return area?.config?.payments?.paymentsEnabled ?: false
}

fun Ride.isPayLaterOnBusAllowedInArea(): Boolean {
    return area?.config?.payments?.payLaterOnBusAllowed ?: false
}

/**
 * Falls back to 30 when the area or its config is missing.
 */
fun Ride.secondsToBookRN(): Int {
    return area?.config?.secondsToBookRN ?: 30
}

/**
 * Only a positive amount counts; null, zero or negative means not set.
 */
fun Ride.isTotalPriceSet(): Boolean {
    return paymentsRideProperties?.totalPrice?.amount != null
            && paymentsRideProperties?.totalPrice!!.amount!! > 0f
}

/**
 * A missing location yields "null,null", not an empty string.
 */
fun Ride.toDesiredPickupLatLongParamsFormat(): String {
    return "${desiredPickupLocation?.locationLatLng?.latitude},${desiredPickupLocation?.locationLatLng?.longitude}"
}

fun Ride.toPickupStopLatLongParamsFormat(): String {
    return "${pickupStopLocation?.locationLatLng?.latitude},${pickupStopLocation?.locationLatLng?.longitude}"
}
