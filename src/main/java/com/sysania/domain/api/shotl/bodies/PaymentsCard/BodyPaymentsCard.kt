/*
 * Card summary for the payments API. Every field is nullable, and the expiry goes out as exp_month
 * and exp_year.
 */
package com.sysania.domain.api.shotl.bodies.PaymentsCard

import com.google.gson.annotations.SerializedName

data class BodyPaymentsCard(
    val brand: String?,
    val last4: String?,
    @SerializedName("exp_month")
    val expMonth: Int?,
    @SerializedName("exp_year")
    val expYear: Int?
)
