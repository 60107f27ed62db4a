/*
 * Names the push notification kinds that a settings entry can refer to.
 */
package com.sysania.domain.entities

enum class PushNotificationsType {
    IM_HERE, NO_SHOW, SCHEDULE_RIDE_REMINDER, SCHEDULE_RIDE_LAST_REMINDER, RIDE_DELAYED, GENERAL_ALERTS, SERVICE_ALERTS
}
