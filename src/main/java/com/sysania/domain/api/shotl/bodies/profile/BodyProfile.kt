/*
 * Profile fields to send, each nullable so a caller can pass null for any value it lacks.
 */
package com.sysania.domain.api.shotl.bodies.profile

data class BodyProfile(private val fullname: String?,
                       private val email: String?,
                       private val wheelchair: Boolean?,
                       private val transport_card_code: String?)
