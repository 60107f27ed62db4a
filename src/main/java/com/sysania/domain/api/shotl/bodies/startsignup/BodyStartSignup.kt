/*
 * Starts a signup; language is optional and null by default.
 */
package com.sysania.domain.api.shotl.bodies.startsignup

data class BodyStartSignup(
    val language: String? = null
)
