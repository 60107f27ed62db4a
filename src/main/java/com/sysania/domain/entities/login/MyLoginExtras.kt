/*
 * Login answer shapes and the mapping to User. Profile fields are copied one by one, and a missing
 * profile leaves User.profile null.
 */
package com.sysania.domain.entities.login

import com.sysania.domain.entities.Profile
import com.sysania.domain.entities.User

data class MyLoginFavorites(
    val id: String? = null,
    val alias: String? = null,
    val address: String? = null
)

data class MyLoginProfileAvatar(
    val url: String? = null
)

/**
 * pushToken becomes the User's push notifications token unchanged.
 */
fun MyLoginInfo.toUser(): User = User(
    pushNotificationsToken = pushToken,
    profile = profile?.let {
        Profile(
            fullname = it.fullName,
            email = it.email,
            phone = it.phone,
            wheelchair = it.wheelchair,
            transportCardCode = it.transportCardCode
        )
    }
)
