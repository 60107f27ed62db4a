/*
 * Holds a passenger count for one fare type, with every field nullable.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class PassengerFareTypeCount(
	val id: String? = null,
	val type: PassengerFareType? = null,
	val count: Int? = null
): Serializable
