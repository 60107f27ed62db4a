/*
 * Holds what a login returns: session, push token, profile, version and terms flags, and
 * favorites. With every default left, there is no session or profile, no newer version, and terms
 * count as accepted.
 */
package com.sysania.domain.entities.login

data class MyLoginInfo(
    val session: String? = null,
    val pushToken: String? = null,
    val profile: MyLoginProfile? = null,
    val newVersionAvailable: Boolean = false,
    val versionAvailable: Int = 0,
    val termsAccepted: Boolean = true,
    val canAcceptLaterTerms: Boolean = true,
    val userFavorites: List<MyLoginFavorites>? = null
)
