/*
 * Builds the one argument-free action from the SMS code step to the location step; the private
 * constructor leaves the companion as the only way in.
 */
package com.sysania.shotl.features.signup.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sysania.shotl.R

/**
 * The actions of SmsCodeSignupFragment in the signup navigation graph (res/navigation/nav_signup).
 */
class SmsCodeSignupFragmentDirections private constructor() {
    companion object {
        fun navToLocationSignupFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_to_location_signup_fragment)
    }
}
