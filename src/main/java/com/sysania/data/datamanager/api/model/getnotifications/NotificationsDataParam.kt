package com.sysania.data.datamanager.api.model.getnotifications

/**
 * Paging of the notifications list: how many to skip, how many to take, and the oldest date wanted.
 */
data class NotificationsDataParam(
    val offset: Int,
    val limit: Int,
    val oldestDate: String
)
