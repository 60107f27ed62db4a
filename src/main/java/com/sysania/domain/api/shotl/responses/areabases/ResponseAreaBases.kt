/*
 * One area base as received, with every field nullable and defaulting to null.
 */
package com.sysania.domain.api.shotl.responses.areabases

data class ResponseAreaBases(
    val id: String? = null,
    val area: String? = null,
    val subarea: String? = null,
    val loc: ResponseAreaBaseLoc? = null,
    val address: String? = null,
    val active: Boolean? = null
)
