/*
 * Implements the local user store by forwarding each call to exactly one PreferenceAccessor call,
 * with no caching, checks or conversion, so every read reflects what the accessor returns at that
 * moment and every write goes straight to it. Being internal, it is visible only within its
 * module, and callers elsewhere reach it through LocalUserDataSourceV2. Several members map to
 * accessor methods under different names, so a search by interface name does not find the accessor
 * side.
 */
package com.sysania.data.datasource.local

import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.Profile
import com.sysania.domain.entities.User

/**
 * Every member forwards to PreferenceAccessor.
 */
internal class LocalUserDataSourceV2Impl(private val preferenceAccessor: PreferenceAccessor) : LocalUserDataSourceV2 {
    override fun getUserSession(): String = preferenceAccessor.getUserSession()
    override fun storeUserSession(userSession: String) = preferenceAccessor.storeUserSession(userSession)
    override fun getUrlEnvironmentV2(): String = preferenceAccessor.getUrlEnvironmentV2()
    override fun storeUrlEnvironmentV2(urlEnvironment: String) = preferenceAccessor.storeUrlEnvironmentV2(urlEnvironment)
    override fun getProfile(): Profile? = preferenceAccessor.getProfile()
    /**
     * The accessor names this write setProfile rather than storeProfile.
     */
    override fun storeProfile(profile: Profile) = preferenceAccessor.setProfile(profile)
    override fun storeUser(user: User) = preferenceAccessor.storeUser(user)
    /**
     * This overload hands the phone number and password to the accessor along with the user,
     * whereas the one-argument storeUser passes only the user.
     */
    override fun storeUser(completePhoneNumber: String, password: String, user: User) =
        preferenceAccessor.storeUser(completePhoneNumber, password, user)
    override fun deleteUser() = preferenceAccessor.deleteUser()
    override fun storePassword(password: String) = preferenceAccessor.storePassword(password)
    /**
     * Maps to getStoredCompletePhoneNumber; the names differ between the two layers.
     */
    override fun getPhoneNumber(): String? = preferenceAccessor.getStoredCompletePhoneNumber()
    /**
     * A null phone number is passed on to getStoredPassword unchanged.
     */
    override fun getPassword(phoneNumber: String?): String? = preferenceAccessor.getStoredPassword(phoneNumber)
    override fun getBuild(): Int = preferenceAccessor.getBuild()
    override fun storeBuild(build: Int) = preferenceAccessor.storeBuild(build)
    override fun getAppSettings(): AppSettingResponse? = preferenceAccessor.getAppSettings()
    override fun storeAppSettings(appSetting: AppSettingResponse) = preferenceAccessor.storeAppSettings(appSetting)
    override fun storeTerms(termsAccepted: Boolean, canAcceptLaterTerms: Boolean) =
        preferenceAccessor.storeTerms(termsAccepted, canAcceptLaterTerms)
    override fun getTermsAccepted(): Boolean = preferenceAccessor.getTermsAccepted()
    override fun getCanAcceptLaterTerms(): Boolean = preferenceAccessor.getCanAcceptLaterTerms()
    override fun storeDayClickedLaterButton(day: String) = preferenceAccessor.storeDayClickedLaterButton(day)
    override fun getDayClickedLaterButton(): String = preferenceAccessor.getDayClickedLaterButton()
}
