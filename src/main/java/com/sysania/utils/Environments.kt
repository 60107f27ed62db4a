/*
 * Every url ends with a slash, so relative paths join straight on; each constant names one server
 * environment.
 */
package com.sysania.utils

/**
 * API base URLs. ReloadEnvironmentsUrlUseCase.getNameEnvironment tells them apart by the "stg",
 * "pro" and "sandbox" in their hosts.
 */
object Environments {
    enum class APIV2(val url: String) {
        NONE("https://api.example.com/"),
        SANDBOX("https://api.sandbox.example.com/"),
        STAGING("https://api.stg.example.com/"),
        PRO("https://api.pro.example.com/")
    }
}
