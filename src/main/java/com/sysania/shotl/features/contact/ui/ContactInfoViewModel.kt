/*
 * Loads the support contacts of the areas around a location into a state flow. The screen picks
 * one by position, which updates both the LiveData the layout binds and the stored phone.
 */
package com.sysania.shotl.features.contact.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.contact.domain.GetContactInfoAreasUsecase
import com.sysania.utils.InfoV2
import com.sysania.utils.Validations
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the support contacts of the areas around a location and keeps the one the user picked.
 */
class ContactInfoViewModel(
    private val getContactInfoAreasUsecase: GetContactInfoAreasUsecase,
    private val infoV2: InfoV2
) : BaseViewModel() {

    /**
     * Null until the first successful load; a failed load leaves the previous list in place.
     */
    private val _contactInfo = MutableStateFlow<List<ContactInfoArea>?>(null)
    val contactInfo: StateFlow<List<ContactInfoArea>?> = _contactInfo

    /** The area shown; the layout binds its phone, e-mail and contact times. */
    val contactInfoData: MutableLiveData<ContactInfoArea?> by lazy { MutableLiveData<ContactInfoArea?>() }

    /**
     * Readable from outside but written only by selectArea.
     */
    var phoneSelectedArea: String? = null
        private set

    fun getContactInfoAreas(location: ShotlLocation?) = viewModelScope.launch {
        _showLoading.value = true
        when (val result = getContactInfoAreasUsecase(location)) {
            is MyResultV2.Ok -> _contactInfo.value = result.value
            is MyResultV2.Err -> _showSystemError.setValueAndNull(SystemErrors.Toast(result.error.error?.message))
            is MyResultV2.NoInternet -> _showSystemError.setValueAndNull(SystemErrors.Toast())
        }
        // Cleared after every returned outcome, so the spinner does not stay on after an error.
        _showLoading.value = false
    }

    fun selectArea(position: Int) {
        // A position outside the list, or a call made before loading, gives null and clears both
        // the phone and the shown area.
        val area = _contactInfo.value?.getOrNull(position)
        phoneSelectedArea = area?.phone
        contactInfoData.value = area
    }

    fun checkHasNumbers(phone: String): Boolean = Validations.hasNumbers(phone)

    /**
     * Read from the injected app info.
     */
    fun getVersionName(): String = infoV2.app.versionName
}
