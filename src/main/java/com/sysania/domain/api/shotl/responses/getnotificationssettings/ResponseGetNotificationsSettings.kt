/*
 * Holds the notification settings response as two optional sections, each named from its
 * snake_case key by @SerializedName.
 */
package com.sysania.domain.api.shotl.responses.getnotificationssettings

import com.google.gson.annotations.SerializedName

data class ResponseGetNotificationsSettings(
        @SerializedName("ride_related")
        val rideRelated: ResponseGetNotificationsSettingsRideRelated? = null,
        @SerializedName("alerts_and_news")
        val alertsAndNews: ResponseGetNotificationsSettingsAlertsNews? = null
)
