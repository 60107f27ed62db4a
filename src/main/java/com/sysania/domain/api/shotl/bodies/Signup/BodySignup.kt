/*
 * Holds the signup request body and groups the optional profile fields into a nested others
 * object.
 */
package com.sysania.domain.api.shotl.bodies.Signup

import com.sysania.utils.orFalse
import com.sysania.utils.orZero

class BodySignup(
    private val token: String,
    private val phone_number: String,
    private val country_code: String,
    private val language: String,
    private val email: String,
    private val password: String,
    private val fullname: String,
    private val wheelchair: Boolean,
    private val age_verified: Boolean? = null,
    gender: Int? = null,
    birthdate: Long? = null,
    ethnic_group: Int? = null,
    veteran_status: Boolean? = null,
    id_number: String? = null,
    transport_card_code: String? = null,
    private val others: BodySignupOthers = BodySignupOthers(
        gender.orZero(),
        birthdate.orZero(),
        ethnic_group.orZero(),
        veteran_status.orFalse(),
        id_number ?: "",
        transport_card_code ?: "")
)
