/*
 * Merges a received area configuration into an existing Area. It overwrites the identity fields
 * and builds a fresh AreaConfig in which each missing service or payments number falls back to a
 * fixed default.
 */
package com.sysania.domain.api.shotl.responses.areaconfig

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.utils.orFalse

/**
 * Fields not named below keep their values from area through copy, while id, name and timezone are
 * replaced even when the response leaves them null.
 */
fun ResponseAreaConfig.toDomain(area:Area): Area {
    // For example, a null service gives 5 passengers, 30-second confirmation windows for both ride
    // modes and 15 advance days; null payments gives an empty account id.
    return area.copy(
        id = this.area_id,
        name = this.area_name,
        timezone = this.timezone,
        config = AreaConfig(
            wheelchairEnabled = this.service?.wheelchair_available.orFalse(),
            rideNowEnabled = this.service?.ride_now.orFalse(),
            scheduleRideEnabled = this.service?.schedule_ride.orFalse(),
            maxPassengers = this.service?.max_passengers ?: 5,
            secondsToBookRN = this.service?.ride_now_confirmation_time ?: 30,
            secondsToBookSR = this.service?.schedule_ride_confirmation_time
                ?: 30,
            maxAdvanceDays = this.service?.scheduled_ride_maximum_advance_days
                ?: 15,
            payments = PaymentsAreaConfig(
                paymentsEnabled = this.payments?.enabled.orFalse(),
                payLaterOnBusAllowed = this.payments?.in_vehicle.orFalse(),
                accountId = this.payments?.account_id ?: ""
            ),
            typeformCode = this.typeform?.area_code
        )
    )
}
