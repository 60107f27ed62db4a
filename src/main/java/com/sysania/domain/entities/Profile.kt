package com.sysania.domain.entities

/**
 * The signed-in user's profile, stored as JSON in the preferences.
 */
data class Profile(
    var fullname: String? = null,
    var email: String? = null,
    val phone: String? = null,
    var wheelchair: Boolean? = null,
    var transportCardCode: String? = null
)
