@file:JvmName("ResponseGetNotificationsSettingsKt")

package com.sysania.domain.api.shotl.responses.getnotificationssettings

import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.domain.entities.PushNotificationsType

// Only settings present in the response are included
fun ResponseGetNotificationsSettings.toDomain() = listOfNotNull(
        rideRelated?.imHere?.let { PushNotificationsSettings(PushNotificationsType.IM_HERE, it) },
        rideRelated?.noShow?.let { PushNotificationsSettings(PushNotificationsType.NO_SHOW, it) },
        rideRelated?.scheduleRideReminder?.let { PushNotificationsSettings(PushNotificationsType.SCHEDULE_RIDE_REMINDER, it) },
        rideRelated?.scheduleRideLastReminder?.let { PushNotificationsSettings(PushNotificationsType.SCHEDULE_RIDE_LAST_REMINDER, it) },
        rideRelated?.rideDelayed?.let { PushNotificationsSettings(PushNotificationsType.RIDE_DELAYED, it) },

        alertsAndNews?.general_and_news?.let { PushNotificationsSettings(PushNotificationsType.GENERAL_ALERTS, it) },
        alertsAndNews?.alerts_and_incidences?.let { PushNotificationsSettings(PushNotificationsType.SERVICE_ALERTS, it) }
)
