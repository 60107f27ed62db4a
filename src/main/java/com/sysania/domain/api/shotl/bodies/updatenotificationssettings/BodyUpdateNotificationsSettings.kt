/*
 * Regroups seven flat notification toggles into two nested objects, which are built once when the
 * instance is constructed.
 */
package com.sysania.domain.api.shotl.bodies.updatenotificationssettings

data class BodyUpdateNotificationsSettings(
		val imHere: Boolean,
		val noShow: Boolean,

		val scheduleRideReminder: Boolean,
		val scheduleRideLastReminder: Boolean,
		val rideDelayed: Boolean,

		val generalAndNews:Boolean,
		val alertsAndIncidences:Boolean

) {

	/**
	 * A body property, so equals, hashCode, toString and copy ignore it, and copy rebuilds it from
	 * the new flags.
	 */
	val ride_related = BodyUpdateNotificationsSettingsRideRelated(
			imHere,
			noShow,
			scheduleRideReminder,
			scheduleRideLastReminder,
			rideDelayed
	)

	val alerts_and_news = BodyUpdateNotificationsSettingsAlertsNews(
			generalAndNews,
			alertsAndIncidences
	)

}
