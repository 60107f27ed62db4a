package com.sysania.domain.api.shotl.responses.getnotifications

import com.sysania.domain.entities.MyNotification

/**
 * An unknown type gives a notification without a type, shown as a plain one.
 */
fun ResponseGetNotifications.toDomain(): MyNotification = MyNotification(
    id = id,
    type = type?.let { runCatching { MyNotification.TYPE.valueOf(it.uppercase()) }.getOrNull() },
    rideId = ride_id,
    areaName = area_name,
    title = title,
    text = text,
    lang = lang,
    date = date,
    url = url,
    read = read
)
