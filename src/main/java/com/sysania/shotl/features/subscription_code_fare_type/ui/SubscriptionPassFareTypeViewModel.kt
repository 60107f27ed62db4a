/*
 * Holds the profile read from local storage and updates its transport card code on the server. At
 * construction the stored profile goes into profileData with its full name cut to 45 characters.
 * updateSubscriptionPassCode writes the new code into that profile and sends the name, email,
 * wheelchair flag and code through the update use case. Only on success does it store the profile
 * locally and set isSubscriptionPassAdded to true. Every outcome turns loading off, and each
 * failure posts a Snackbar error.
 */
package com.sysania.shotl.features.subscription_code_fare_type.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Profile
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.usecases.user_profile.UpdateProfileParams
import com.sysania.utils.StringManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscriptionPassFareTypeViewModel(
    private val updateProfile: UseCaseSuspend<UpdateProfileParams,
        MyResultV2<Unit, ApiError>>,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : BaseViewModel() {
    val profileData: MutableLiveData<Profile> by lazy { MutableLiveData<Profile>() }
    private val _isSubscriptionPassAdded = MutableLiveData(false)
    val isSubscriptionPassAdded: LiveData<Boolean> = _isSubscriptionPassAdded

    init {
        this.profileData.value = this.localUserDataSourceV2.getProfile()
        this.profileData.value?.let {
            val name = it.fullname ?: ""
            // The shortened name stays in profileData, so a later update sends the shortened name
            // to the server.
            it.fullname = StringManagement.cutTextIfItPassOfXCharacters(name, 45)
        }
    }

    fun updateSubscriptionPassCode(subscriptionPassCode: String): Job =
        viewModelScope.launch {
            _showLoading.value = true
            profileData.value?.transportCardCode = subscriptionPassCode
            // Assigning the same object again makes observers see the changed code, since editing
            // the field alone does not notify them.
            profileData.value = profileData.value
            val params = UpdateProfileParams(
                profileData.value?.fullname,
                profileData.value?.email,
                profileData.value?.wheelchair,
                subscriptionPassCode
            )
            updateProfile(params).run {
                when (this) {
                    is MyResultV2.Ok -> {
                        // The profile is stored only here, so after an error the in-memory profile
                        // keeps the new code while the stored one does not.
                        profileData.value?.let { localUserDataSourceV2.storeProfile(it) }
                        _showLoading.value = false
                        _isSubscriptionPassAdded.value = true
                    }

                    is MyResultV2.Err -> {
                        val error = this.error.error?.message
                        _showLoading.value = false
                        _showSystemError.setValueAndNull(SystemErrors.Snackbar(error))
                    }

                    is MyResultV2.NoInternet -> {
                        _showLoading.value = false
                        // A missing connection gives a Snackbar with no message; an Err message
                        // can also be null when the error has none.
                        _showSystemError.setValueAndNull(SystemErrors.Snackbar(null))
                    }
                }
            }
        }
}
