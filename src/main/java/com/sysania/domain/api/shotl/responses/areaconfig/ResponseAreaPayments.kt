/*
 * Holds an area's payment settings parsed from a response, all nullable.
 */
package com.sysania.domain.api.shotl.responses.areaconfig

data class ResponseAreaPayments(
    val enabled: Boolean? = null,
    val in_vehicle: Boolean? = null,
    val account_id: String? = null
)
