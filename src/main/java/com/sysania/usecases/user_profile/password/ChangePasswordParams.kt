/*
 * The old and new password, passed in that order to changePassword.
 */
package com.sysania.usecases.user_profile.password

data class ChangePasswordParams(val oldPassword: String, val newPassword: String)
