/*
 * Holds the signed-in user's profile: contact details, avatar, wheelchair flag, payment flag and
 * transport card code.
 */
package com.sysania.domain.api.shotl.responses.Login

data class ResponseLoginProfile(

    val fullname : String? = null,
    val email : String? = null,
    val phone : String? = null,
    val avatar : ResponseLoginProfileAvatar? = null,
    val wheelchair : Boolean = false,
    val payments : Boolean? = null,
    val transport_card_code : String? = null


)
