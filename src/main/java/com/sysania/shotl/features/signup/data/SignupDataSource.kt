/*
 * Holds signup answers between steps: each step adds its parameters, and the final request reads
 * them back.
 */
package com.sysania.shotl.features.signup.data

import com.sysania.domain.entities.signup.SignupStepParams

/**
 * The answers gathered over the signup steps.
 */
interface SignupDataSource {
    fun addParam(params: SignupStepParams)
    fun getParams(): SignupStepParams
}
