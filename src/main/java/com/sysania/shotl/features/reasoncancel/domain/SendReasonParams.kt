/*
 * Builds the cancel reason that is sent for a ride.
 */
package com.sysania.shotl.features.reasoncancel.domain

/**
 * Built from the chosen reason's type and the user's own words; sent as the reason code (the
 * type) and the other reason (the words, empty when there are none).
 */
class SendReasonParams(val type: String, val rideId: String?, reason: String?) {
    val reason: String? = type
    /**
     * The constructor's reason argument feeds only this field.
     */
    val otherReason: String = reason ?: ""
}
