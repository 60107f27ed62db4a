/*
 * Reads one flag from the locally stored app settings.
 */
package com.sysania.shotl.common.domain

import com.sysania.data.datasource.local.LocalUserDataSourceV2

/**
 * The captcha is asked before signup only when the stored app settings enable it.
 */
class IsCaptchaEnabledUseCase(
    private val localUserDataSourceV2: LocalUserDataSourceV2
) {
    /**
     * Missing settings or a null flag give false.
     */
    operator fun invoke(): Boolean =
        localUserDataSourceV2.getAppSettings()?.registerCaptcha == true
}
