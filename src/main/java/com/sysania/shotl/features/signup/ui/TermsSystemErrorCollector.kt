package com.sysania.shotl.features.signup.ui

import com.sysania.shotl.common.ui.SystemErrors
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is unconstrained, but emit casts every value to SystemErrors, so any other type throws
 * ClassCastException.
 */
internal class TermsSystemErrorCollector<T>(private val fragment: TermsConditionsSignupFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The null that follows each error, and the initial one, show nothing.
        if (value == null) return
        val error = value as SystemErrors
        when (error) {
            is SystemErrors.Toast -> fragment.showToast(error.msg)
            is SystemErrors.Snackbar -> fragment.showSnackbar(fragment.binding.root, error.msg)
        }
    }
}
