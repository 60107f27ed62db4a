/*
 * Converts a login reply into MyLoginInfo, copying the session and push token, the nested profile,
 * the version and terms flags, and the favorites.
 */
package com.sysania.domain.api.shotl.responses.Login

import com.sysania.domain.entities.login.MyLoginFavorites
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.login.MyLoginProfile
import com.sysania.domain.entities.login.MyLoginProfileAvatar

data class ResponseLoginFavorites(
    val id: String? = null,
    val alias: String? = null,
    val address: String? = null
)

data class ResponseLoginProfileAvatar(
    val url: String? = null
)

/**
 * Missing nested parts stay null instead of becoming empty objects: no profile gives a null
 * profile, no avatar a null avatar, and no favorites a null list. Snake_case fields such as
 * push_token and transport_card_code are renamed to camelCase on the way.
 */
fun ResponseLogin.toDomain(): MyLoginInfo = MyLoginInfo(
    session = session,
    pushToken = push_token,
    profile = profile?.let {
        MyLoginProfile(
            fullName = it.fullname,
            email = it.email,
            phone = it.phone,
            avatar = it.avatar?.let { avatar -> MyLoginProfileAvatar(avatar.url) },
            wheelchair = it.wheelchair,
            payments = it.payments,
            transportCardCode = it.transport_card_code
        )
    },
    newVersionAvailable = new_version_available,
    versionAvailable = version_available,
    termsAccepted = terms_accepted,
    canAcceptLaterTerms = can_accept_later_terms,
    userFavorites = user_favorites?.map { MyLoginFavorites(it.id, it.alias, it.address) }
)
