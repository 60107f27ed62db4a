/*
 * Models a signup step check reply; every field is nullable and defaults to null.
 */
package com.sysania.domain.api.shotl.responses.validatesignupstep

data class ResponseValidateSignupStep(
    val id: String? = null,
    val min_age: Int? = null,
    val views: List<String>? = null
)
