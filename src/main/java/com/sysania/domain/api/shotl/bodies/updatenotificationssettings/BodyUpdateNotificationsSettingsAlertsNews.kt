/*
 * Two notification switches, news and alerts, sent under their snake_case names.
 */
package com.sysania.domain.api.shotl.bodies.updatenotificationssettings

data class BodyUpdateNotificationsSettingsAlertsNews(
    val general_and_news: Boolean,
    val alerts_and_incidences: Boolean
)
