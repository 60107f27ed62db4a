/*
 * Serializable settings for one area, held by Area.config: feature switches, passenger limit,
 * payments, typeformCode and booking time limits.
 */
package com.sysania.domain.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every property has a default, so AreaConfig() turns all switches off and sets maxPassengers to
 * zero.
 */
@Keep
data class AreaConfig(val wheelchairEnabled: Boolean = false, val rideNowEnabled:Boolean = false, val scheduleRideEnabled:Boolean = false,
                      val maxPassengers: Int = 0, val payments: PaymentsAreaConfig? = null, val typeformCode: String? = null,
                      val secondsToBookRN: Int? = null, val secondsToBookSR: Int? = null, val maxAdvanceDays: Int? = null) : Serializable
