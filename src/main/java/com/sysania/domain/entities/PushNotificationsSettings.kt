/*
 * Pairs one push notification type with an on/off flag; both fields default to null.
 */
package com.sysania.domain.entities

data class PushNotificationsSettings(
    val type: PushNotificationsType? = null,
    val enable: Boolean? = null,
)
