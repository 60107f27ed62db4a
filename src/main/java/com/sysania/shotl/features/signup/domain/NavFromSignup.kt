/*
 * Holds the three destinations signup can open, so the view model can emit them without knowing
 * activity classes. Each getter returns the instance given at construction.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.shotl.common.navigation.Direction

/**
 * The screens the signup flow can open, handed in by SignupActivity.
 */
class NavFromSignup(
    private val loadingActivityDirection: Direction,
    private val termsAndConditionsActivityDirection: Direction,
    private val privacyPolicyActivityDirection: Direction
) {
    fun getLoadingActivityDirection(): Direction = loadingActivityDirection
    fun getTermsAndConditionsActivityDirection(): Direction = termsAndConditionsActivityDirection
    fun getPrivacyPolicyActivityDirection(): Direction = privacyPolicyActivityDirection
}
