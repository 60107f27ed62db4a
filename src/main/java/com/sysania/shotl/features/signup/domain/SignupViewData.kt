/*
 * Translates the step names the server sends into signup screens in two stages: a name becomes a
 * SignupViewData, then that becomes a SignupView.
 */
package com.sysania.shotl.features.signup.domain

/**
 * The signup steps as the server names them in a step's views list.
 */
enum class SignupViewData {
    NOT_APPLICABLE,
    GPS_LOCATION,
    PHONE_NUMBER,
    SMS_CODE,
    WHEELCHAIR,
    ID_NUMBER,
    DATE_BIRTH,
    USERNAME,
    EMAIL,
    PASSWORD,
    SUBSCRIPTION_PASS,
    TERMS_CONDITIONS,
    TERMS_CONDITIONS_AGE
}

/**
 * A name the app doesn't know is NOT_APPLICABLE, so its step is left out.
 */
fun String.toSignupViewData(): SignupViewData =
    SignupViewData.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: SignupViewData.NOT_APPLICABLE

/**
 * The wheelchair, id number and birth date steps share the MULTI screen; the steps that have no
 * detail screen are NOT_APPLICABLE.
 */
fun SignupViewData.toSignupView(): SignupView = when (this) {
    // Because three steps share MULTI, a list naming both WHEELCHAIR and DATE_BIRTH maps to MULTI
    // twice.
    SignupViewData.WHEELCHAIR, SignupViewData.ID_NUMBER, SignupViewData.DATE_BIRTH -> SignupView.MULTI
    SignupViewData.USERNAME -> SignupView.USERNAME
    SignupViewData.EMAIL -> SignupView.EMAIL
    SignupViewData.PASSWORD -> SignupView.PASSWORD
    SignupViewData.SUBSCRIPTION_PASS -> SignupView.SUBSCRIPTION_PASS
    SignupViewData.TERMS_CONDITIONS -> SignupView.TERMS_CONDITIONS
    SignupViewData.TERMS_CONDITIONS_AGE -> SignupView.TERMS_CONDITIONS_AGE
    // The location, phone and SMS steps map to NOT_APPLICABLE, which DetailsSignupFragment
    // ignores.
    SignupViewData.NOT_APPLICABLE, SignupViewData.GPS_LOCATION, SignupViewData.PHONE_NUMBER, SignupViewData.SMS_CODE -> SignupView.NOT_APPLICABLE
}
