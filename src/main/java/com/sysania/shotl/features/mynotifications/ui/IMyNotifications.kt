/*
 * Callbacks the notifications list uses to reach its screen.
 */
package com.sysania.shotl.features.mynotifications.ui

interface IMyNotifications {
    fun markNotification(id: String)
    fun goToLink(url: String)
    fun goToMyRides()
}
