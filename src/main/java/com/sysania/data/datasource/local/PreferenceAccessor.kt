/*
 * Keeps the passenger app's local state in one obscured SharedPreferences file, which is opened in
 * the constructor. Profile and app settings are stored as Gson JSON. The phone number and password
 * go through AESCrypt and are read back together: the password is returned only for a matching
 * phone number. storeUser(completePhoneNumber, password, user) must run before storeUser(user),
 * because the latter reuses the stored credentials. deleteUser clears the credentials, profile and
 * session but leaves the other keys.
 */
package com.sysania.data.datasource.local

import android.content.Context
import com.sysania.data.datamanager.sharedpreferences.AESCrypt
import com.sysania.data.datamanager.sharedpreferences.ObscuredSharedPreferences
import com.sysania.data.datamanager.sharedpreferences.ObscuredSharedPreferencesV2
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.Profile
import com.sysania.domain.entities.User
import com.sysania.utils.CrashlyticsManagement
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.OneSignalManagement
import com.google.gson.Gson
import com.google.gson.JsonParser

internal class PreferenceAccessor(
    val applicationContext: Context,
    private val gson: Gson
) {
    /**
     * Assigned once in init and used by every accessor. Each write is committed with apply(),
     * which does not wait for the disk write.
     */
    private val sharedPreferences: ObscuredSharedPreferences

    companion object {
        private const val buildBBDD = "buildBBDD"
        private const val sessionBBDD = "sessionBBDD"
        private const val urlEnvironmentV2BBDD = "urlEnvironmentV2BBDD"
        private const val profileBBDD = "profileBBDD"
        private const val phoneNumberBBDD = "phoneNumberBBDD"
        private const val passwordBBDD = "passwordBBDD"
        private const val appSettingsBBDD = "appSettingsBBDD"
        private const val termsAcceptedBBDD = "termsAcceptedBBDD"
        private const val canAcceptLaterTermsBBDD = "canAcceptLaterTermsBBDD"
        private const val dayClickedLaterButtonBBDD = "dayClickedLaterButtonBBDD"

        /**
         * Built from the flavor config when the companion loads, so each flavor gets its own file.
         * For example, a passengerApp value of X gives the file name XPreferences.
         */
        private val namePreferences = "${FlavorManagement.instance.config.app.passengerApp}Preferences"
        private const val tagOneSignal = "user_tag"
    }

    private val TAG = PreferenceAccessor::class.java.simpleName

    init {
        sharedPreferences = ObscuredSharedPreferencesV2.getPrefs(
            applicationContext,
            namePreferences,
            Context.MODE_PRIVATE
        )
    }

    fun storeBuild(build: Int) {
        sharedPreferences.edit().putInt(buildBBDD, build).apply()
    }

    /**
     * Falls back to 0 when no build was stored and also when the read throws. In the second case
     * it logs the exception instead of passing it on.
     */
    fun getBuild(): Int {
        var build = 0
        try {
            build = sharedPreferences.getInt(buildBBDD, 0)
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
        return build
    }

    fun storeUserSession(userSession: String) {
        sharedPreferences.edit().putString(sessionBBDD, userSession)?.apply()
    }

    /**
     * Returns an empty string when no session is stored, so an absent session and an empty one
     * look the same to callers.
     */
    fun getUserSession(): String {
        return sharedPreferences.getString(sessionBBDD, "") ?: ""
    }

    fun storeUrlEnvironmentV2(urlEnvironment: String) {
        sharedPreferences.edit().putString(urlEnvironmentV2BBDD, urlEnvironment)?.apply()
    }

    fun getUrlEnvironmentV2(): String {
        return sharedPreferences.getString(urlEnvironmentV2BBDD, "") ?: ""
    }

    fun setProfile(profile: Profile) {
        sharedPreferences.edit().putString(profileBBDD, gson.toJson(profile))?.apply()
    }

    /**
     * Null when nothing is stored. Otherwise the JSON is first parsed to a tree and then mapped to
     * Profile.
     */
    fun getProfile(): Profile? {
        val json = sharedPreferences.getString(profileBBDD, null)
        return if (json != null) gson.fromJson(JsonParser.parseString(json), Profile::class.java) else null
    }

    /**
     * Only the password is replaced here. getStoredPassword still needs a stored phone number that
     * matches.
     */
    fun storePassword(password: String) {
        sharedPreferences.edit().putString(passwordBBDD, AESCrypt.encrypt(applicationContext, password))?.apply()
    }

    fun getStoredCompletePhoneNumber(): String? {
        val completePhoneNumber =
            sharedPreferences.getString(phoneNumberBBDD, null)

        return AESCrypt.decrypt(applicationContext, completePhoneNumber)
    }

    /**
     * Both stored values are decrypted first. The password is returned only when the decrypted
     * phone number is non-null and exactly equal to the argument. A null argument, or the same
     * number written differently, yields null.
     */
    fun getStoredPassword(completePhoneNumber: String?): String? {
        val encryptedCompletePhoneNumber =
            sharedPreferences.getString(phoneNumberBBDD, null)
        val encryptedPassword = sharedPreferences.getString(passwordBBDD, null)
        val storedCompletePhoneNumber = AESCrypt.decrypt(applicationContext, encryptedCompletePhoneNumber)
        val password = AESCrypt.decrypt(applicationContext, encryptedPassword)
        return if (storedCompletePhoneNumber != null && completePhoneNumber == storedCompletePhoneNumber)
            password
        else
            null
    }

    /**
     * The OneSignal tag is sent before anything is stored. Crashlytics receives the plain phone
     * number last.
     */
    fun storeUser(completePhoneNumber: String, password: String, user: User) {
        OneSignalManagement.sendTag(tagOneSignal, user.pushNotificationsToken)

        val encryptedCompletePhoneNumber = AESCrypt.encrypt(applicationContext, completePhoneNumber)
        val encryptedPassword = AESCrypt.encrypt(applicationContext, password)
        sharedPreferences.edit().putString(phoneNumberBBDD, encryptedCompletePhoneNumber)?.apply()
        sharedPreferences.edit().putString(passwordBBDD, encryptedPassword)?.apply()

        // When the user has no profile, whatever profile was stored before is kept.
        user.profile?.let {
            sharedPreferences.edit().putString(profileBBDD, gson.toJson(it))?.apply()
        }
        CrashlyticsManagement.logUser(completePhoneNumber)
    }

    /**
     * Re-saves a user with the credentials that are already stored. If either the phone number or
     * the password is missing, it does nothing at all, so no OneSignal tag is sent and the profile
     * is not updated.
     */
    fun storeUser(user: User) {
        val completePhoneNumber = getStoredCompletePhoneNumber()
        val password = completePhoneNumber?.let { getStoredPassword(completePhoneNumber) }
        if (completePhoneNumber != null && password != null)
            storeUser(completePhoneNumber, password, user)
    }

    /**
     * The build, environment URL, app settings, terms flags and stored day are not removed, so
     * they carry over to the next login.
     */
    fun deleteUser() {
        OneSignalManagement.deleteTag(tagOneSignal)
        sharedPreferences.edit().remove(phoneNumberBBDD).apply()
        sharedPreferences.edit().remove(passwordBBDD).apply()
        sharedPreferences.edit().remove(profileBBDD).apply()
        sharedPreferences.edit().remove(sessionBBDD).apply()
    }

    fun getEmail(): String? {
        return getProfile()?.email
    }

    fun storeAppSettings(appSetting: AppSettingResponse) {
        sharedPreferences.edit().putString(appSettingsBBDD, gson.toJson(appSetting))?.apply()
    }

    fun getAppSettings(): AppSettingResponse? {
        val json = sharedPreferences.getString(appSettingsBBDD, null)
        return if (json != null) gson.fromJson(JsonParser.parseString(json), AppSettingResponse::class.java) else null
    }

    /**
     * Both flags are written in one edit and committed with a single apply.
     */
    fun storeTerms(termsAccepted: Boolean, canAcceptLaterTerms: Boolean) {
        sharedPreferences.edit().putBoolean(termsAcceptedBBDD, termsAccepted)
            .putBoolean(canAcceptLaterTermsBBDD, canAcceptLaterTerms).apply()
    }

    // Until a login says otherwise, the terms count as accepted.
    fun getTermsAccepted(): Boolean = sharedPreferences.getBoolean(termsAcceptedBBDD, true)

    /**
     * Like the terms-accepted flag, this defaults to true when it was never stored.
     */
    fun getCanAcceptLaterTerms(): Boolean = sharedPreferences.getBoolean(canAcceptLaterTermsBBDD, true)

    fun storeDayClickedLaterButton(day: String) {
        sharedPreferences.edit().putString(dayClickedLaterButtonBBDD, day).apply()
    }

    /**
     * Returns an empty string when no day was stored. The day's format is whatever callers pass
     * in.
     */
    fun getDayClickedLaterButton(): String = sharedPreferences.getString(dayClickedLaterButtonBBDD, "") ?: ""
}
