/*
 * Provides the argument-free action from the location step to the details step as NavDirections.
 * The private constructor leaves the companion function as the only entry point.
 */
package com.sysania.shotl.features.signup.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sysania.shotl.R

/**
 * The actions of LocationSignupFragment in the signup navigation graph (res/navigation/nav_signup).
 */
class LocationSignupFragmentDirections private constructor() {
    companion object {
        fun navToDetailsSignupFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_to_details_signup_fragment)
    }
}
