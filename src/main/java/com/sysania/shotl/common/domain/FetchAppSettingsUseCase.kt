/*
 * Loads app settings from the cloud source, keyed by the passengerApp value of the flavor config.
 * On success it stores them locally, hands the payment account id and publishable key to
 * StripeDataProvider, then returns them. An error or no-internet result returns null and leaves
 * the stored settings and Stripe values as they were.
 */
package com.sysania.shotl.common.domain

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2

class FetchAppSettingsUseCase(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    private val stripeDataProvider: StripeDataProvider,
) {
    suspend operator fun invoke() : AppSettingResponse? {
        val passengerApp = FlavorManagement.instance.config.app.passengerApp
        val appSettingsResult = cloudUserDataSourceV2.getAppSettings(passengerApp)
        when(appSettingsResult) {
            is MyResultV2.Ok -> {
                val appSettingResponse = appSettingsResult.value
                localUserDataSourceV2.storeAppSettings(appSettingResponse)
                // A missing payments block sets both Stripe values to empty strings, replacing any
                // earlier ones.
                stripeDataProvider.setStripeAccountId(appSettingResponse.payments?.clientAccountId ?: "")
                stripeDataProvider.setStripeApiKey(appSettingResponse.payments?.publishableKey ?: "")
                return appSettingResponse
            }
            is MyResultV2.Err -> {
                return null
            }
            is MyResultV2.NoInternet -> {
                return null
            }
        }

    }
}
