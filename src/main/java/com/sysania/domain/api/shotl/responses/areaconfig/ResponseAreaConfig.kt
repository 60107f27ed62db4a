/*
 * An area's configuration as received, with every field nullable; service, payment, pricing and
 * form settings are nested objects.
 */
package com.sysania.domain.api.shotl.responses.areaconfig

data class ResponseAreaConfig(
    val area_id: String? = null,
    val area_name: String? = null,
    val service: ResponseAreaConfigService? = null,
    val timezone: String? = null,
    val payments: ResponseAreaPayments? = null,
    val pricing: ResponseAreaPricing? = null,
    val typeform: ResponseAreaTypeform? = null
)
