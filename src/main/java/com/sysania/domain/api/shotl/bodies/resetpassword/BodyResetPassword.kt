/*
 * Bodies for the three password-reset calls. Authorize sends the phone number, language and an
 * optional sms_hash. The validation_token returned by that call is then sent by check together
 * with the SMS code, and by confirm together with the new password. Each body has a constructor
 * that copies the matching domain params field by field.
 */
package com.sysania.domain.api.shotl.bodies.resetpassword

import com.google.gson.annotations.SerializedName
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams

data class BodyResetPasswordAuthorize(
    @SerializedName("phone_number")
    val phoneNumber: String,
    val language: String,
    @SerializedName("sms_hash")
    val smsCodeHash: String?
) {
    constructor(params: ResetPasswordAuthorizeParams) : this(params.phoneNumber, params.language, params.smsCodeHash)
}

data class BodyResetPasswordCheck(
    @SerializedName("validation_token")
    val validationToken: String,
    @SerializedName("sms_code")
    val smsCode: String
) {
    constructor(params: ResetPasswordCheckParams) : this(params.validationToken, params.smsCode)
}

data class BodyResetPasswordConfirm(
    @SerializedName("validation_token")
    val validationToken: String,
    val password: String
) {
    constructor(params: ResetPasswordConfirmParams) : this(params.validationToken, params.password)
}
