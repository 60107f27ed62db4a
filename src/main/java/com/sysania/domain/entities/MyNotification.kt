/*
 * A user notification linked to a ride by rideId. title and read are var, so a notification can be
 * retitled or marked read in place.
 */
package com.sysania.domain.entities

data class MyNotification(
    val id: String? = null,
    val type: TYPE? = null,
    val rideId: String? = null,
    val areaName: String? = null,
    var title: String? = null,
    val text: String? = null,
    val lang: String? = null,
    val date: Long? = null,
    val url: String? = null,
    var read: Boolean? = null
) {
    enum class TYPE {
        PAYMENT_FAILED,
        PAYMENT_REQUIRE_ACTION
    }
}
