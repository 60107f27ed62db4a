/*
 * Optional signup details. Property names already match the JSON keys, so no SerializedName is
 * needed.
 */
package com.sysania.domain.api.shotl.bodies.Signup

data class BodySignupOthers(
    val gender: Int?,
    val birthdate: Long?,
    val ethnic_group: Int?,
    val veteran_status: Boolean?,
    val id_number: String?,
    val transport_card_code: String?
)
