/*
 * Pricing holds a single fare_type. Both classes default every field to null.
 */
package com.sysania.domain.api.shotl.responses.areaconfig

data class ResponseAreaPricing(
    val fare_type: String? = null
)

/**
 * area_code is the area's survey code.
 */
data class ResponseAreaTypeform(
    val area_code: String? = null
)
