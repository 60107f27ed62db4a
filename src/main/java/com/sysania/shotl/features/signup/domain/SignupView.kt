/*
 * Lists the screens a signup step can map to. SignupViewData.toSignupView chooses one for each
 * server step.
 */
package com.sysania.shotl.features.signup.domain

/**
 * The detail screens of signup, one fragment each. MULTI gathers the id number, birth date and
 * wheelchair fields on one screen; NOT_APPLICABLE means no detail screen is shown.
 */
enum class SignupView {
    NOT_APPLICABLE,
    MULTI,
    USERNAME,
    EMAIL,
    PASSWORD,
    SUBSCRIPTION_PASS,
    TERMS_CONDITIONS,
    TERMS_CONDITIONS_AGE
}
