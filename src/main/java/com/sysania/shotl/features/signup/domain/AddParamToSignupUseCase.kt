/*
 * Hands one step's answers to the signup data source to keep, and returns whatever addParam
 * returns.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.features.signup.data.SignupDataSource

class AddParamToSignupUseCase(private val signupDataSource: SignupDataSource) {
    operator fun invoke(params: SignupStepParams) = signupDataSource.addParam(params)
}
