/*
 * Keeps the API base URL in local user storage and applies it to the network layer. The setters
 * and getters only read or write the stored URL string. reloadEnvironment is the step that pushes
 * the stored value into shotlCalls, so a setter call has no network effect until reloadEnvironment
 * runs again.
 */
package com.sysania.shotl.features.loading.domain

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.Environments
import com.sysania.utils.FlavorManagement

class ReloadEnvironmentsUrlUseCase(
    private val shotlCalls: ShotlCalls,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) {

    /**
     * The generator gets the stored URL first, and only then is shotlService replaced with a
     * service built by that generator.
     */
    fun reloadEnvironment() {
        shotlCalls.generator.reloadEnvironments(
            getEnvironmentV2()
        )
        shotlCalls.shotlService = shotlCalls.generator.createService()
    }

    fun setEnvironmentSTAGING() {
        setEnvironmentV2(Environments.APIV2.STAGING.url)
    }

    fun setEnvironmentPRO() {
        setEnvironmentV2(Environments.APIV2.PRO.url)
    }

    fun setEnvironmentSANDBOX() {
        setEnvironmentV2(Environments.APIV2.SANDBOX.url)
    }

    fun setEnvironmentLOCAL(ip: String) {
        setEnvironmentV2("http://$ip:19000/")
    }

    fun setEnvironmentDefault() {
        setEnvironmentV2(FlavorManagement.instance.config.apiUrlV2)
    }


    fun getNameEnvironment(): String? {
        val environmentV2 = getEnvironmentV2()

        // Checks run in order and the first match wins, so a URL containing both "stg" and "pro"
        // reports STAGING. An https URL with none of the keywords returns null.
        return if (environmentV2.contains("stg")) {
            "STAGING"
        } else if (environmentV2.contains("pro")) {
            "PRO"
        } else if (environmentV2.contains("sandbox")) {
            "SANDBOX"
        } else if (environmentV2.contains("http://")) {
            "LOCAL"
        } else null
    }

    fun getUrlLocal(): String {
        return getEnvironmentV2().replace("http://", "").substringBefore(":")
    }

    private fun getEnvironmentV2(): String {
        return localUserDataSourceV2.getUrlEnvironmentV2()
    }

    private fun setEnvironmentV2(environment: String) {
        localUserDataSourceV2.storeUrlEnvironmentV2(environment)
    }
}
