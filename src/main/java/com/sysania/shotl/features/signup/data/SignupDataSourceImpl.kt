/*
 * Collects signup fields across several steps and hands them back as one object. Each field is
 * held in a mutable nullable property on the instance. addParam merges a partial SignupStepParams
 * into that state, and getParams returns a snapshot of it and then clears every field. Values
 * persist between calls until getParams is called, so every holder of the same instance sees the
 * same collected data.
 */
package com.sysania.shotl.features.signup.data

import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.signup.SignupStepParams

internal class SignupDataSourceImpl : SignupDataSource {
    /**
     * Only non-null fields of params are copied, so a step can never clear an earlier value by
     * passing null. A later non-null value replaces the earlier one. For example, addParam(email =
     * "a") and then addParam(password = "p") keeps both, while a second addParam(email = "b")
     * replaces "a".
     */
    override fun addParam(params: SignupStepParams) {
        params.tokenId?.let { tokenId = it }
        params.hashSmsCode?.let { hashSmsCode = it }
        params.password?.let { password = it }
        params.email?.let { email = it }
        params.username?.let { username = it }
        params.phoneNumber?.let { phoneNumber = it }
        params.countryCode?.let { countryCode = it }
        params.smsCode?.let { smsCode = it }
        params.invitationCode?.let { invitationCode = it }
        params.idNumber?.let { idNumber = it }
        params.location?.let { location = it }
        params.birthdate?.let { birthdate = it }
        params.wheelchair?.let { wheelchair = it }
        params.gender?.let { gender = it }
        params.ethnicGroup?.let { ethnicGroup = it }
        params.ageVerified?.let { ageVerified = it }
        params.transportCardCode?.let { transportCardCode = it }
    }

    // Returns the collected params and resets the stored state.
    override fun getParams(): SignupStepParams =
        SignupStepParams(
            tokenId = tokenId,
            hashSmsCode = hashSmsCode,
            password = password,
            email = email,
            username = username,
            phoneNumber = phoneNumber,
            countryCode = countryCode,
            smsCode = smsCode,
            invitationCode = invitationCode,
            idNumber = idNumber,
            birthdate = birthdate,
            location = location,
            wheelchair = wheelchair,
            gender = gender,
            ethnicGroup = ethnicGroup,
            ageVerified = ageVerified,
            transportCardCode = transportCardCode,
        ).also {
            // The block in also runs after the SignupStepParams object is constructed, so the
            // returned object keeps the collected values while the instance is emptied. A second
            // getParams with no addParam in between returns all nulls.
            tokenId = null
            hashSmsCode = null
            password = null
            email = null
            username = null
            phoneNumber = null
            countryCode = null
            smsCode = null
            invitationCode = null
            idNumber = null
            birthdate = null
            location = null
            wheelchair = null
            gender = null
            ethnicGroup = null
            ageVerified = null
            transportCardCode = null
        }

    /**
     * These public vars are the only storage shared by addParam and getParams. Code holding the
     * concrete type can read or write them directly without going through either method.
     */
    var tokenId: String? = null
    var hashSmsCode: String? = null
    var password: String? = null
    var email: String? = null
    var username: String? = null
    var phoneNumber: String? = null
    var countryCode: String? = null
    var smsCode: String? = null
    var invitationCode: String? = null
    var idNumber: String? = null
    var birthdate: Long? = null
    var location: ShotlLocation? = null
    var wheelchair: Boolean? = null
    var gender: Int? = null
    var ethnicGroup: Int? = null
    var ageVerified: Boolean? = null
    var transportCardCode: String? = null
}
