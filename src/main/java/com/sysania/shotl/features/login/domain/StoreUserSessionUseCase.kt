/*
 * Writes the given session string to local user storage, and returns whatever storeUserSession
 * returns.
 */
package com.sysania.shotl.features.login.domain

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.common.core.UseCase

class StoreUserSessionUseCase(
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : UseCase<String, Unit> {
    override fun invoke(params: String) = localUserDataSourceV2.storeUserSession(params)
}
