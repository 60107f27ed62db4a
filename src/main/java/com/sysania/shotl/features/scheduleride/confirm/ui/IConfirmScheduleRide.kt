/*
 * Lets the confirm list ask its screen to prompt for deleting the ride at a position.
 */
package com.sysania.shotl.features.scheduleride.confirm.ui

import com.sysania.domain.entities.Ride

interface IConfirmScheduleRide {
    interface View {
        fun showPopupDeleteScheduleRide(position: Int, scheduleRide: Ride)
    }
}
