/*
 * Contact details of an area, all optional text.
 */
package com.sysania.domain.api.shotl.responses.contact

data class ResponseContactInfoArea(
    val area_name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val contact_times: String? = null,
    val external_info_url: String? = null
)
