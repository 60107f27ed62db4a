/*
 * Signup reply carrying only an id, null when the server sends none.
 */
package com.sysania.domain.api.shotl.responses.Signup

data class ResponseSignup(
    val id: String? = null
)
