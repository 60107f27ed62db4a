/*
 * Implements the remote user-account data source by forwarding every call straight to ShotlCalls.
 * Each override passes its arguments through in the same order and returns the MyResultV2 from
 * ShotlCalls unchanged. Any mapping, error translation or session handling therefore lives in
 * ShotlCalls, not here. The only state is the injected ShotlCalls reference, which all methods
 * share.
 */
package com.sysania.data.datasource.cloud

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.utils.common.MyResultV2

/**
 * There is no caching or retry at this layer, so calling a method twice makes two ShotlCalls
 * calls.
 */
class CloudUserDataSourceV2Impl(private val shotlCalls: ShotlCalls) : CloudUserDataSourceV2 {

    override suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError> =
        shotlCalls.login(bodyLogin)

    /**
     * Here, and in startSignupFlow and validateSignupStep, the ShotlCalls method name differs from
     * the interface name. Search by the ShotlCalls name when tracing a call.
     */
    override suspend fun checkPassengerExistFromApi(phoneNumber: String): MyResultV2<Unit, ApiError> =
        shotlCalls.checkPassengerExist(phoneNumber)

    /**
     * wheelchair stays nullable all the way through, and this layer chooses no default for it.
     */
    override suspend fun updateProfile(
        fullname: String,
        email: String,
        wheelchair: Boolean?,
        transportCardCode: String
    ): MyResultV2<Unit, ApiError> =
        shotlCalls.updateProfile(fullname, email, wheelchair, transportCardCode)

    override suspend fun getAppSettings(appName: String): MyResultV2<AppSettingResponse, ApiError> =
        shotlCalls.getAppSettings(appName)

    override suspend fun logout(): MyResultV2<Unit, ApiError> = shotlCalls.logout()

    override suspend fun deleteAccount(): MyResultV2<Unit, ApiError> = shotlCalls.deleteAccount()

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): MyResultV2<Unit, ApiError> =
        shotlCalls.changePassword(oldPassword, newPassword)

    override suspend fun startSignupFlow(): MyResultV2<String, ApiError> = shotlCalls.startSignup()

    override suspend fun validateSignupStep(params: SignupStepParams): MyResultV2<SignupStepInfo, ApiError> =
        shotlCalls.signupStep(params)

    /**
     * signup takes the same SignupStepParams type as validateSignupStep, but it goes to a separate
     * ShotlCalls method and returns no data.
     */
    override suspend fun signup(params: SignupStepParams): MyResultV2<Unit, ApiError> =
        shotlCalls.signup(params)

    override suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit, ApiError> =
        shotlCalls.saveTerms(bodySaveTerms)

    override suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams): MyResultV2<String, ApiError> =
        shotlCalls.resetPasswordAuthorize(params)

    override suspend fun resetPasswordCheck(params: ResetPasswordCheckParams): MyResultV2<Unit, ApiError> =
        shotlCalls.resetPasswordCheck(params)

    override suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams): MyResultV2<Unit, ApiError> =
        shotlCalls.resetPasswordConfirm(params)

    override suspend fun getEphemeralKey(): MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError> =
        shotlCalls.getEphemeralKey()

    /**
     * session and id are passed by position, so swapping these two Strings would still compile but
     * would send each value in the other's role.
     */
    override suspend fun sendPlayerId(
        session: String,
        id: String
    ): MyResultV2<Unit, ApiError> = shotlCalls.sendPlayerId(session, id)

}
