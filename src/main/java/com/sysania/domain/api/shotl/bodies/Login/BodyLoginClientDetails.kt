/*
 * Device and app details sent with a login, each under its own property name.
 */
package com.sysania.domain.api.shotl.bodies.Login

data class BodyLoginClientDetails(
    val version: String,
    val compilation: String,
    val deviceOsVersion: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceId: String,
    val deviceName: String
)
