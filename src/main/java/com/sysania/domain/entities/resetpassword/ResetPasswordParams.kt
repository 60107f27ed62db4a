/*
 * Parameters of the password reset calls: authorize by phone, check an SMS code, then confirm a
 * new password. The last two carry the validation token.
 */
package com.sysania.domain.entities.resetpassword

data class ResetPasswordAuthorizeParams(
    val phoneNumber: String,
    val language: String,
    val smsCodeHash: String?
)

data class ResetPasswordCheckParams(
    val validationToken: String,
    val smsCode: String
)

data class ResetPasswordConfirmParams(
    val validationToken: String,
    val password: String
)
