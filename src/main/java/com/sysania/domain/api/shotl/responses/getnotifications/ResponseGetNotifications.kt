/*
 * Carries one notification record from the notifications response, with one field per key.
 */
package com.sysania.domain.api.shotl.responses.getnotifications

/**
 * Every field is nullable and defaults to null, so an absent key leaves that field null.
 */
data class ResponseGetNotifications(
        val id: String? = null,
        val user_id: String? = null,
        val type: String? = null,
        val ride_id: String? = null,
        val area_name: String? = null,
        val text: String? = null,
        val lang: String? = null,
        val date: Long? = null,
        val title: String? = null,
        val url: String? = null,
        val read: Boolean? = null
)
