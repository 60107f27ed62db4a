package com.sysania.domain.api.shotl.responses.getnotificationssettings

import com.google.gson.annotations.SerializedName

data class ResponseGetNotificationsSettingsRideRelated(
        @SerializedName("im_here")
        val imHere: Boolean? = null,
        @SerializedName("no_show")
        val noShow: Boolean? = null,
        @SerializedName("schedule_ride_reminder")
        val scheduleRideReminder: Boolean? = null,
        @SerializedName("schedule_ride_last_reminder")
        val scheduleRideLastReminder: Boolean? = null,
        @SerializedName("ride_delayed")
        val rideDelayed: Boolean? = null
)
