package com.sysania.shotl.common.domain

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.common.core.UseCase

/**
 * Check if there's new version available
 */
class VersionControlUseCase(
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : UseCase<VersionControlParams, Boolean> {
    private val TAG = VersionControlUseCase::class.java.simpleName

    /**
     * Check if there's a new version
     * @param params whether a new version is available and its build number
     * @return false when the available build is newer than the stored one, true otherwise
     */
    override fun invoke(params: VersionControlParams): Boolean {
        // With version control disabled, this always returns true and stores nothing.
        if(!FlavorManagement.instance.config.versionControlEnable) return true
        // no new version: store the current build
        if(!params.isNewVersionAvailable) {
            // Keeps the stored build current so later checks compare against it.
            localUserDataSourceV2.storeBuild(params.build)
            return true
        }

        val build = localUserDataSourceV2.getBuild()

        Log.d(TAG, "build saved: $build")
        Log.d(TAG, "build: ${params.build}")

        // Storing the newer build means false is returned once per build. With 40 stored, 41 gives
        // false, then later calls with 41 give true.
        return if(params.build > build) {
            localUserDataSourceV2.storeBuild(params.build)
            false
        } else {
            true
        }
    }
}
