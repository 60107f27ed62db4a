/*
 * Reads back the signup answers gathered so far from the data source. The Unit parameter carries
 * nothing.
 */
package com.sysania.shotl.features.signup.domain

import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.features.signup.data.SignupDataSource

class GetSignupParamsUseCase(private val signupDataSource: SignupDataSource) {
    operator fun invoke(params: Unit): SignupStepParams = signupDataSource.getParams()
}
