/*
 * Serializable payment state of one ride; status, pay-later flag and payment method id are var, so
 * they can change after construction.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class PaymentsRideProperties(
	var paymentStatus: STATUS = STATUS.NOT_APPLICABLE,
	var payLaterActivated: Boolean = false,
	val totalPrice: Price? = null,
	val fareType: Ride.FareType? = null,
	val breakDown: BreakDown? = null,
	var paymentMethodId: String? = null,
	val clientSecret: String? = null
) : Serializable {

	/**
	 * NOT_APPLICABLE is the status a ride gets when none is passed.
	 */
	enum class STATUS {
		PAID, UNPAID, PENDING, LATER, DELETED, REQUIRE_ACTION, NOT_APPLICABLE
	}
}
