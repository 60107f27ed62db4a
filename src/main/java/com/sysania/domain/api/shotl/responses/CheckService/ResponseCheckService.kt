/*
 * Check-service reply. The ride id sits at data.service, and either level may be null.
 */
package com.sysania.domain.api.shotl.responses.CheckService

data class ResponseCheckService(
    val data: ResponseCheckServiceData? = null
)

/**
 * service is the id of the user's active ride, blank when there is none.
 */
data class ResponseCheckServiceData(
    val service: String? = null
)
