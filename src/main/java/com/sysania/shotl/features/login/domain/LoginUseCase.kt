/*
 * Logs a user in through the cloud data source, using either credentials passed by the caller or
 * the phone number and password stored locally. Both paths send the same request body, filled with
 * app version and device details from InfoV2. After a successful login, the device player id is
 * sent for the returned session, the OneSignal external user id is set, and the terms flags are
 * saved locally. The login result itself is returned unchanged.
 */
package com.sysania.shotl.features.login.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ApiErrorTypes
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.exceptions.DeviceIdException
import com.sysania.utils.CrashlyticsManagement
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.onesignal.OneSignal

class LoginUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val info: InfoV2
) : UseCaseSuspend<LoginParams?, MyResultV2<MyLoginInfo, ApiError>> {

    override suspend fun invoke(params: LoginParams?): MyResultV2<MyLoginInfo, ApiError> {
        val result: MyResultV2<MyLoginInfo, ApiError>

        // A null parameter selects the stored-credentials path; non-null credentials are sent as
        // given, with no local lookup.
        if (params != null) {
            result = cloudUserDataSourceV2.login(
                BodyLogin(
                    params.completePhoneNumber,
                    params.password,
                    info.app.versionName,
                    info.app.compilation,
                    info.device.osVersion.orEmpty(),
                    info.device.model.orEmpty(),
                    info.device.manufacturer.orEmpty(),
                    info.device.id,
                    info.device.name.orEmpty()
                )
            )
        } else {
            // An empty device id is only reported as a non-fatal error; the request is still sent
            // with it.
            if (info.device.id.isEmpty()) {
                CrashlyticsManagement.logErrorNonFatal(
                    DeviceIdException("DeviceId is empty")
                )
            }
            // Without parameters, log in with the stored credentials.
            val phoneNumber = localUserDataSourceV2.getPhoneNumber()
            val password = localUserDataSourceV2.getPassword(phoneNumber)
            // If either stored value is null, the method returns a NotFound error without calling
            // the cloud data source.
            if (phoneNumber == null || password == null) {
                return MyResultV2.Err(ApiError(errorType = ApiErrorTypes.NotFound))
            }
            result = cloudUserDataSourceV2.login(
                BodyLogin(
                    phoneNumber,
                    password,
                    info.app.versionName,
                    info.app.compilation,
                    info.device.osVersion.orEmpty(),
                    info.device.model.orEmpty(),
                    info.device.manufacturer.orEmpty(),
                    info.device.id,
                    info.device.name.orEmpty()
                )
            )
        }
        // The side effects run only for Ok; an error result skips them and is returned as is.
        if (result is MyResultV2.Ok) {
            result.value.let { loginInfo ->
                val session = loginInfo.session
                val playerId = info.device.playerId
                // The player id is sent only when the response carries a session, but the external
                // user id and terms are set either way.
                session?.let { cloudUserDataSourceV2.sendPlayerId(session = it, id = playerId) }
                OneSignal.setExternalUserId(loginInfo.pushToken.toString())
                localUserDataSourceV2.storeTerms(loginInfo.termsAccepted, loginInfo.canAcceptLaterTerms)
            }
        }

        return result
    }
}
