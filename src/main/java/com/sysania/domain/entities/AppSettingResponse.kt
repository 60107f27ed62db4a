/*
 * Holds app settings: creation and last-modified times, a register captcha flag, optional
 * payments, an id and a name.
 */
package com.sysania.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Only id and name lack SerializedName, so Gson matches them by their Kotlin property names.
 */
data class AppSettingResponse(
    @SerializedName("created_at")
    val createdAt: Long = 0,
    @SerializedName("last_modified")
    val lastModified: Long = 0,
    @SerializedName("register_captcha")
    val registerCaptcha: Boolean = false,
    @SerializedName("payments")
    val payments: Payments? = null,
    val id: String = "",
    val name: String = ""
)
