/*
 * Lets the request list ask its screen to prompt for deleting one ride, given its index.
 */
package com.sysania.shotl.features.scheduleride.request.ui

import com.sysania.domain.entities.Ride

interface IRequestScheduleRides {
    interface View {
        fun showPopupDeleteScheduleRide(indexRide: Int, deleteRide: Ride)
    }
}
