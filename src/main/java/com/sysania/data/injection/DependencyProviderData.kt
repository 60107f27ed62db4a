/*
 * Returns a new UserRepository on every call, typed as IUserRepository, with no shared instance.
 */
package com.sysania.data.injection

import com.sysania.data.repository.IUserRepository
import com.sysania.data.repository.UserRepository

object DependencyProviderData {
    fun provideUserRepository(): IUserRepository = UserRepository()
}
