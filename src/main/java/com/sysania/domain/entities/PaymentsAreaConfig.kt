/*
 * Serializable payments settings for an area; by default payments and pay-later are off and no
 * fare types are configured.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class PaymentsAreaConfig(
	val paymentsEnabled: Boolean = false,
	val payLaterOnBusAllowed: Boolean = false,
	val accountId: String = "",
	var fareConfig: Map<String, PassengerFareType> = emptyMap()
): Serializable
