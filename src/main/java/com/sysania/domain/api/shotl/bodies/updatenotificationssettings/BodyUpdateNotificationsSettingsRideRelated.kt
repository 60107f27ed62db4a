/*
 * Holds the five ride-related toggles, filled by position, so their order must match the grouping
 * call.
 */
package com.sysania.domain.api.shotl.bodies.updatenotificationssettings

data class BodyUpdateNotificationsSettingsRideRelated(
    val im_here: Boolean,
    val no_show: Boolean,
    val schedule_ride_reminder: Boolean,
    val schedule_ride_last_reminder: Boolean,
    val ride_delayed: Boolean
)
