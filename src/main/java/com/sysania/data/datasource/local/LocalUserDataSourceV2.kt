/*
 * Contract for the user data kept on the device: session, phone number and password, profile and
 * user, build number, app settings, terms flags and the day the later button was pressed.
 * LocalUserDataSourceV2Impl forwards each member to PreferenceAccessor.
 */
package com.sysania.data.datasource.local

import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.Profile
import com.sysania.domain.entities.User

/**
 * What the app keeps about the signed-in user on the device.
 */
interface LocalUserDataSourceV2 {
    /**
     * HeadersInterceptor calls this on every request and sends no Authorization while it returns
     * empty text.
     */
    fun getUserSession(): String
    fun storeUserSession(userSession: String)
    fun getUrlEnvironmentV2(): String
    fun storeUrlEnvironmentV2(urlEnvironment: String)
    fun getProfile(): Profile?
    fun storeProfile(profile: Profile)
    fun storeUser(user: User)
    fun storeUser(completePhoneNumber: String, password: String, user: User)
    fun deleteUser()
    fun storePassword(password: String)
    fun getPhoneNumber(): String?
    fun getPassword(phoneNumber: String?): String?
    fun getBuild(): Int
    fun storeBuild(build: Int)
    fun getAppSettings(): AppSettingResponse?
    fun storeAppSettings(appSetting: AppSettingResponse)
    /**
     * Both terms flags are written in one call and read back separately.
     */
    fun storeTerms(termsAccepted: Boolean, canAcceptLaterTerms: Boolean)
    fun getTermsAccepted(): Boolean
    fun getCanAcceptLaterTerms(): Boolean
    fun storeDayClickedLaterButton(day: String)
    fun getDayClickedLaterButton(): String
}
