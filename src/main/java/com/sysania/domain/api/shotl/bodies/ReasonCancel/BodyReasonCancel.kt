/*
 * Cancellation body; the free-text otherReason is sent as other_reason.
 */
package com.sysania.domain.api.shotl.bodies.ReasonCancel

import com.google.gson.annotations.SerializedName

data class BodyReasonCancel(
    val reason: String,
    @SerializedName("other_reason")
    val otherReason: String
)
