/*
 * A payment method; only id is required, while brand, last4 and expiry may be absent.
 */
package com.sysania.domain.entities.payments

data class MyPaymentMethod(
    val id: String,
    val brand: String? = null,
    val last4: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null
)
