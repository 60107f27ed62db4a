/*
 * Holds the login request body and by default copies the app and device fields into a nested
 * client-details object.
 */
package com.sysania.domain.api.shotl.bodies.Login

data class BodyLogin(
        val phone: String,
        val password: String,
        val version: String,
        val compilation: String,
        val deviceOsVersion: String,
        val deviceModel: String,
        val deviceManufacturer: String,
        val deviceId: String,
        val deviceName: String,
        private val client_details: BodyLoginClientDetails = BodyLoginClientDetails(
                version,
                compilation,
                deviceOsVersion,
                deviceModel,
                deviceManufacturer,
                deviceId,
                deviceName))
