package com.sysania.domain.api.shotl.responses.getnotificationssettings

import com.google.gson.annotations.SerializedName

data class ResponseGetNotificationsSettingsAlertsNews(
        @SerializedName("general_and_news")
        val general_and_news: Boolean? = null,
        @SerializedName("alerts_and_incidences")
        val alerts_and_incidences: Boolean? = null
)
