/*
 * Turns the signup-step check answer into SignupStepInfo, copying min_age and views as given.
 */
package com.sysania.domain.api.shotl.responses.validatesignupstep

import com.sysania.domain.entities.signup.SignupStepInfo

fun ResponseValidateSignupStep.toDomain(): SignupStepInfo = SignupStepInfo(minAge = min_age, views = views)
