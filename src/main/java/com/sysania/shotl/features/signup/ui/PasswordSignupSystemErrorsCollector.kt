package com.sysania.shotl.features.signup.ui

import com.sysania.shotl.common.ui.SystemErrors
import kotlinx.coroutines.flow.FlowCollector

class PasswordSignupSystemErrorsCollector<T>(private val fragment: PasswordSignupFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException for any value that is not SystemErrors. Unmatched subtypes are
        // ignored.
        // The null that follows each error, and the initial one, show nothing.
        if (value == null) return
        value as SystemErrors
        when (value) {
            is SystemErrors.Toast -> fragment.showToast(value.msg)
            is SystemErrors.Snackbar -> fragment.showSnackbar(fragment.binding.root, value.msg)
            else -> Unit
        }
    }
}
