/*
 * Password change body, sending both passwords under old_password and new_password.
 */
package com.sysania.domain.api.shotl.bodies.changepassword

import com.google.gson.annotations.SerializedName

data class BodyChangePassword(
    @SerializedName("old_password")
    val oldPassword: String,
    @SerializedName("new_password")
    val newPassword: String
)
