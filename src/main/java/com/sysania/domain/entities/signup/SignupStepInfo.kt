/*
 * Holds an optional minimum age and list of views for a signup step; both default to null.
 */
package com.sysania.domain.entities.signup

data class SignupStepInfo(
		val minAge: Int? = null,
		val views: List<String>? = null
)
