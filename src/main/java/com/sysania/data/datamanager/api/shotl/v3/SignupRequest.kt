/*
 * Builds a signup body from SignupStepParams and the app language, sends it through
 * calls.shotlService, and returns the raw Response.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.Signup.BodySignup
import com.sysania.domain.api.shotl.bodies.Signup.BodySignupOthers
import com.sysania.domain.api.shotl.responses.Signup.ResponseSignup
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.orFalse
import retrofit2.Response

internal class SignupRequest(
    private val calls: ShotlCalls,
    private val params: SignupStepParams
) {
    suspend operator fun invoke(): Response<ResponseSignup> {
        // Null text fields become empty strings and a null wheelchair becomes false, so those
        // fields are always present. The language comes from calls.info, not params.
        return calls.shotlService.signup(
            body = BodySignup(
                token = params.tokenId.orEmpty(),
                phone_number = params.phoneNumber.orEmpty(),
                country_code = params.countryCode.orEmpty(),
                language = calls.info.internationalization.language,
                email = params.email.orEmpty(),
                password = params.password.orEmpty(),
                fullname = params.username.orEmpty(),
                wheelchair = params.wheelchair.orFalse(),
                age_verified = params.ageVerified,
                others = BodySignupOthers(
                    params.gender,
                    params.birthdate,
                    params.ethnicGroup,
                    null,
                    params.idNumber,
                    params.transportCardCode
                )
            )
        )
    }

}
