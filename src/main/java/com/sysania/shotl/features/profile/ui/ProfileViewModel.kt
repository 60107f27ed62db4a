/*
 * Backs the profile screen: it loads the stored profile once at construction, lets the user toggle
 * edit mode, and sends profile, password, logout and delete-account requests through injected use
 * cases. Each request runs in viewModelScope and branches on the MyResultV2 outcome. Success paths
 * update the local store. Outcomes reach the UI as popup events in showPopup, as snackbars through
 * the base class's _showSystemError, or as navigation. A successful profile update is followed by
 * a silent re-login that refreshes the stored user and session.
 */
package com.sysania.shotl.features.profile.ui

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Profile
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.usecases.user_profile.UpdateProfileParams
import com.sysania.usecases.user_profile.password.ChangePasswordParams
import com.sysania.utils.orFalse
import com.sysania.utils.setValueAndNull
import com.sysania.utils.StringManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.onesignal.OneSignal

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val updateProfile: UseCaseSuspend<
            UpdateProfileParams,
            MyResultV2<Unit, ApiError>
            >,
    private val logoutUseCase: UseCaseSuspend<
            Unit,
            MyResultV2<Unit, ApiError>
            >,
    private val changePasswordUseCase: UseCaseSuspend<
            ChangePasswordParams,
            MyResultV2<Unit, ApiError>
            >,
    private val deleteAccountUseCase: UseCaseSuspend<
            Unit,
            MyResultV2<Unit, ApiError>
            >,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val loginUseCase: UseCaseSuspend<
            LoginParams?,
            MyResultV2<MyLoginInfo, ApiError>
            >,
    private val launchActivityDirection : Direction,
    private val temporalVehicleActivityIntent : Intent,
    ) : BaseViewModel() {


    /**
     * Holds the same Profile instance that was read in init, so update edits that object in place
     * before reassigning it.
     */
    val profileData: MutableLiveData<Profile?> by lazy { MutableLiveData<Profile?>() }

    private val _editable = MutableStateFlow(false)
    val editable: StateFlow<Boolean> = _editable

    /**
     * Set from outside; read by update and by changeWheelchairActivatedToInit.
     */
    var wheelchairActivated: Boolean = false
    private val _initWheelchair = MutableStateFlow(false)
    val initWheelchair: StateFlow<Boolean> = _initWheelchair

    private val _showPopup = MutableStateFlow<UIPopups?>(null)
    val showPopup: StateFlow<UIPopups?> = _showPopup

    /**
     * Snapshots of the profile taken once in init, after the name has been passed through the
     * 45-character cut.
     */
    var oldName = ""
    var oldEmail = ""
    var oldTransportCode = ""

    init {
        _editable.value = false
        val profile = localUserDataSourceV2.getProfile()
        // With no stored profile, the safe calls skip the assignment, the snapshots become empty,
        // and profileData receives null.
        profile?.fullname = StringManagement.cutTextIfItPassOfXCharacters(profile?.fullname ?: "", 45)
        oldName = profile?.fullname ?: ""
        oldEmail = profile?.email ?: ""
        oldTransportCode = profile?.transportCardCode ?: ""
        // A null profile or a null wheelchair flag yields false through orFalse.
        _initWheelchair.value = profile?.wheelchair.orFalse()
        profileData.value = profile
    }

    fun changeEditableMode() {
        _editable.value = !_editable.value
    }

    //region update
    fun update(fullname: String, email: String, transportCardCode: String) : Job =
        viewModelScope.launch {
            // Fields are written before the request is sent, so the UI shows the new values even
            // if the update then fails. A null profile is left untouched, but params are still
            // built from the arguments.
            val profile = profileData.value
            profile?.fullname = fullname
            profile?.email = email
            profile?.wheelchair = wheelchairActivated
            profile?.transportCardCode = transportCardCode
            profileData.value = profile

            val params = UpdateProfileParams(
                fullname,
                email,
                wheelchairActivated,
                transportCardCode
            )
            // Ok saves the edited profile locally, shows the success popup and re-logs in. Err
            // shows the server's message in a snackbar. NoInternet shows a snackbar with no
            // message.
            when (val result = updateProfile.invoke(params)) {
                is MyResultV2.Ok -> {
                    profileData.value?.let { localUserDataSourceV2.storeProfile(it) }
                    _showPopup.setValueAndNull(UIPopups.ShowPopupProfileUpdatedSuccessfully)
                    relogin()
                }

                is MyResultV2.Err -> setValueAndNull(
                    _showSystemError,
                    SystemErrors.Snackbar(
                        result.error.error?.message
                    )
                )

                is MyResultV2.NoInternet -> setValueAndNull(
                    _showSystemError,
                    SystemErrors.Snackbar(null)
                )
            }
        }

    // Refreshes the stored user and session after the profile has been updated
    private fun relogin() = viewModelScope.launch{

        // Passes null login params and ignores every non-Ok result, so a failed refresh leaves the
        // previous stored user and session in place.
        val result = loginUseCase(null)

        when (result){
            is MyResultV2.Ok -> {
                result.value.toUser()
                    .let { user -> localUserDataSourceV2.storeUser(user) }
                localUserDataSourceV2.storeUserSession(result.value.session ?: "")
            }
            else -> {}
        }
    }
    //endregion

    fun changePassword(oldPassword: String?, newPassword: String?) = viewModelScope.launch{
        // Both arguments must be non-null, or the !! throws inside the launched coroutine before
        // any request is made.
        val result = changePasswordUseCase.invoke(ChangePasswordParams(oldPassword!!, newPassword!!))
        when (result) {
            is MyResultV2.Ok -> {
                _showPopup.setValueAndNull(UIPopups.ShowPopupPasswordUpdatedSuccessfully)
                // The locally stored password changes only after the server has accepted the
                // change.
                localUserDataSourceV2.storePassword(newPassword)
            }
            is MyResultV2.Err -> _showPopup.setValueAndNull(UIPopups.ShowPopupError(result.error.error?.message))
            is MyResultV2.NoInternet -> _showPopup.setValueAndNull(UIPopups.ShowPopupError(null))
        }
    }

    /**
     * Copies the current toggle value into initWheelchair so it becomes the new baseline.
     */
    fun changeWheelchairActivatedToInit () {
        _initWheelchair.value = wheelchairActivated
    }

    //region close session
    fun closeSession() = viewModelScope.launch {
        val result = logoutUseCase.invoke(Unit)

        // All three outcomes clear the local user and navigate, so a failed or offline logout
        // still signs the user out locally.
        when (result) {
            is MyResultV2.Ok -> {
                localUserDataSourceV2.deleteUser()
                goTo(launchActivityDirection)
            }
            is MyResultV2.Err -> {
                localUserDataSourceV2.deleteUser()
                goTo(launchActivityDirection)
            }
            is MyResultV2.NoInternet -> {
                localUserDataSourceV2.deleteUser()
                goTo(launchActivityDirection)
            }
        }
        // Runs after the branch for every outcome, once navigation has been requested.
        OneSignal.removeExternalUserId()
    }
    //endregion

    fun deleteAccount() = viewModelScope.launch{
        // Only Ok removes local data and leaves the screen; both failure kinds show the same
        // fixed-key snackbar.
        when(deleteAccountUseCase.invoke(Unit)){
            is MyResultV2.Ok -> {
                localUserDataSourceV2.deleteUser()
                // Every successful call writes the extra onto the same injected Intent instance,
                // replacing any earlier value for that key.
                temporalVehicleActivityIntent.putExtra("temporalVehicleUseCase","temporalVehicleDeleteAccount")
                OneSignal.removeExternalUserId()
                intentTo(temporalVehicleActivityIntent)

            }

            is MyResultV2.Err -> {
                //show error snackbar
                val errorPopupDeleteAccount = SystemErrors.Snackbar("DELETE_ACCOUNT_ERROR")
                setValueAndNull(_showSystemError,errorPopupDeleteAccount)
            }
            is MyResultV2.NoInternet -> {
                //show error snackbar
                val errorPopupDeleteAccount = SystemErrors.Snackbar("DELETE_ACCOUNT_ERROR")
                setValueAndNull(_showSystemError,errorPopupDeleteAccount)

            }
        }

    }

    /**
     * Forces read-only mode whatever the current state, unlike changeEditableMode, which flips it.
     */
    fun noEditable() {
        _editable.value = false
    }

    /**
     * One-shot UI events emitted through showPopup; ShowPopupError carries null when there was no
     * connection.
     */
    sealed class UIPopups {
        class ShowPopupError(val msg: String?) : UIPopups()
        object ShowPopupProfileUpdatedSuccessfully : UIPopups()
        object ShowPopupPasswordUpdatedSuccessfully : UIPopups()
    }


}
