/*
 * Turns a SignupStepParams into the flat snake_case body used to validate one signup step.
 */
package com.sysania.domain.api.shotl.bodies.validatesignupstep

import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatitudeLongitude
import com.sysania.domain.entities.signup.SignupStepParams

/**
 * One step of the signup: only the fields the step carries are set, the rest are left out of the
 * JSON.
 */
data class BodyValidateSignupStep(
    val phone_number: String? = null,
    val country_code: String? = null,
    val sms_code: String? = null,
    val sms_hash: String? = null,
    val location: GeneralBodyLatitudeLongitude? = null,
    val fullname: String? = null,
    val email: String? = null,
    val password: String? = null,
    val id_number: String? = null,
    val birthdate: Long? = null,
    val wheelchair: Boolean? = null,
    val gender: Int? = null,
    val ethnic_group: Int? = null,
    val age_verified: Boolean? = null,
    val transport_card_code: String? = null,
    val invitation_code: String? = null
) {
    /**
     * The constructor renames while it copies: username becomes fullname, hashSmsCode becomes
     * sms_hash, and location is rebuilt as a bare coordinate pair, staying null when the params
     * have none. Every other field keeps its meaning under a snake_case name, so any field left
     * unset in the params stays null in the body.
     */
    constructor(params: SignupStepParams) : this(
        phone_number = params.phoneNumber,
        country_code = params.countryCode,
        sms_code = params.smsCode,
        sms_hash = params.hashSmsCode,
        location = params.location?.let { GeneralBodyLatitudeLongitude(it.latitude, it.longitude) },
        fullname = params.username,
        email = params.email,
        password = params.password,
        id_number = params.idNumber,
        birthdate = params.birthdate,
        wheelchair = params.wheelchair,
        gender = params.gender,
        ethnic_group = params.ethnicGroup,
        age_verified = params.ageVerified,
        transport_card_code = params.transportCardCode,
        invitation_code = params.invitationCode
    )
}
