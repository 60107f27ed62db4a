/*
 * Returns whether a password change may go ahead. Each failure posts a toast key through the
 * shared error flow, which the activity collects, and returns false.
 */
package com.sysania.shotl.features.changepassword.ui

import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.Validations
import com.sysania.utils.setValueAndNull

/**
 * Checks the three password fields; nothing is sent from here. Profile sends the pair later.
 */
class ChangePasswordViewModel : BaseViewModel() {

    fun passwordsAreValid(oldPassword: String, password1: String, password2: String): Boolean {
        return if (oldPassword.isBlank() || password1.isBlank() || password2.isBlank()
            || !Validations.hasMoreThanXcharacters(3, password1)) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("INVALID_FIELD"))
            false
        } else if (password1 != password2) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("PASSWORDS_NOT_MATCH"))
            false
        } else true
    }
}
