/*
 * Declares the remote user-account operations: login, profile and app settings, logout and account
 * deletion, password change and reset, signup, terms, a payments key and a player id. Every call
 * is a suspend function that returns a MyResultV2, which holds either the success value or an
 * ApiError, so callers branch on the result.
 */
package com.sysania.data.datasource.cloud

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
 * CloudUserDataSourceV2Impl implements this by handing each call, with its arguments unchanged, to
 * ShotlCalls.
 */
interface CloudUserDataSourceV2 {

    suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError>

    suspend fun checkPassengerExistFromApi(phoneNumber: String): MyResultV2<Unit, ApiError>

    /**
     * wheelchair is the only nullable argument here; fullname, email and transportCardCode are all
     * required.
     */
    suspend fun updateProfile(fullname: String, email: String, wheelchair: Boolean?, transportCardCode: String): MyResultV2<Unit, ApiError>

    suspend fun getAppSettings(appName: String): MyResultV2<AppSettingResponse, ApiError>

    suspend fun logout(): MyResultV2<Unit, ApiError>

    suspend fun deleteAccount(): MyResultV2<Unit, ApiError>

    suspend fun changePassword(oldPassword: String, newPassword: String): MyResultV2<Unit, ApiError>

    /**
     * startSignupFlow and resetPasswordAuthorize are the only calls whose success value is a bare
     * String. The calls that return Unit report success without any data.
     */
    suspend fun startSignupFlow(): MyResultV2<String, ApiError>

    suspend fun validateSignupStep(params: SignupStepParams): MyResultV2<SignupStepInfo, ApiError>

    suspend fun signup(params: SignupStepParams): MyResultV2<Unit, ApiError>

    suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit, ApiError>

    suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams): MyResultV2<String, ApiError>

    suspend fun resetPasswordCheck(params: ResetPasswordCheckParams): MyResultV2<Unit, ApiError>

    suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams): MyResultV2<Unit, ApiError>

    suspend fun getEphemeralKey(): MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError>

    suspend fun sendPlayerId(session:String, id:String):MyResultV2<Unit, ApiError>
}
