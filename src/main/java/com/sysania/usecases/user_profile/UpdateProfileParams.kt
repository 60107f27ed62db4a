/*
 * Holds profile fields for an update; each may be null.
 */
package com.sysania.usecases.user_profile

data class UpdateProfileParams(
    val fullname: String?,
    val email: String?,
    val wheelchair: Boolean?,
    val transportCardCode: String?
)
