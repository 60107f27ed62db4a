package com.sysania.shotl.features.signup.ui

import com.sysania.shotl.common.ui.SystemErrors
import kotlinx.coroutines.flow.FlowCollector

class MultiSignupSystemErrorsCollector<T>(private val fragment: MultiSignupFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if the flow emits anything other than SystemErrors. Other
        // SystemErrors subtypes are ignored.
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
