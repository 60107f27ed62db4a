/*
 * Holds a paid flag, a price and a message, and is unpaid by default.
 */
package com.sysania.domain.entities.scheduleride.quotes

import com.sysania.domain.entities.Price

data class GeneralPaymentPaid(
		val paid: Boolean = false,
		val price: Price = Price(),
		val driveMessage: String = ""
)
