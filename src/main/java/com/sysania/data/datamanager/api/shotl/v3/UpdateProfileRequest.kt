/*
 * Sends full name, email, wheelchair flag and transport card code to
 * calls.shotlService.updateProfile. It returns the raw Response, whose body is Unit.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.api.shotl.bodies.profile.BodyProfile
import retrofit2.Response

internal class UpdateProfileRequest(
    private val calls: ShotlCalls,
    private val fullName: String,
    private val email: String,
    private val wheelchair: Boolean?,
    private val transportCardCode: String
) {

    /**
     * wheelchair stays nullable and is passed unchanged, unlike in SignupRequest, where null
     * becomes false.
     */
    suspend operator fun invoke(): Response<Unit> {
        return calls.shotlService.updateProfile(
            BodyProfile(
                fullname = this.fullName,
                email = this.email,
                wheelchair = this.wheelchair,
                transport_card_code = this.transportCardCode,
            )
        )
    }


}
