/*
 * The signed-in user: push token and profile, built by MyLoginInfo.toUser.
 */
package com.sysania.domain.entities

data class User(
    val pushNotificationsToken: String? = null,
    val profile: Profile? = null
)
