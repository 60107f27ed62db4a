/*
 * Counts regular and wheelchair passengers, both zero by default, and is Serializable.
 */
package com.sysania.domain.entities.scheduleride.quotes

import java.io.Serializable

data class GeneralPassengers(
		val regular: Int = 0,
		val wheelchair: Int = 0
): Serializable
