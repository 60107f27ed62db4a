/*
 * Holds a user's profile details. Every field has a default: the text fields are null, wheelchair
 * is false, and payments is null, which is distinct from true or false.
 */
package com.sysania.domain.entities.login

data class MyLoginProfile(
    val fullName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatar: MyLoginProfileAvatar? = null,
    val wheelchair: Boolean = false,
    val payments: Boolean? = null,
    val transportCardCode: String? = null
)
