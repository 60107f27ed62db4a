/*
 * Bundles the values a signup step may carry, from credentials and SMS verification to profile
 * details. Every field is nullable and defaults to null, so an instance can set just the fields
 * one step uses.
 */
package com.sysania.domain.entities.signup

import com.sysania.domain.entities.ShotlLocation

data class SignupStepParams(
		val tokenId: String? = null,
		val hashSmsCode: String? = null,
		val password: String? = null,
		val email: String? = null,
		val username: String? = null,
		val phoneNumber: String? = null,
		val countryCode: String? = null,
		val smsCode: String? = null,
		val invitationCode: String? = null,
		val idNumber: String? = null,
		val birthdate: Long? = null,
		val location: ShotlLocation? = null,
		val wheelchair: Boolean? = null,
		val gender: Int? = null,
		val ethnicGroup: Int? = null,
		val ageVerified: Boolean? = null,
		val transportCardCode: String? = null
)
