/*
 * Request body with one flag, sent under the JSON key named after the property, paid.
 */
package com.sysania.domain.api.shotl.bodies.payride

data class BodyPayRide(private val paid: Boolean)
