/*
 * Koin module that gives a new ChangePasswordViewModel on each request.
 */
package com.sysania.shotl.features.changepassword.di

import com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel
import org.koin.dsl.module

val changePasswordModule = module {
    factory { ChangePasswordViewModel() }
}
