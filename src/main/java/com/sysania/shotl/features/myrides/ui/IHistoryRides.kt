/*
 * Callbacks the history-rides list makes to its screen.
 */
package com.sysania.shotl.features.myrides.ui

import com.sysania.domain.entities.Ride

interface IHistoryRides {
    interface View {
        fun showMsgNoHistoryRides()
        fun hideMsgNoHistoryRides()
        fun repeatRide(ride: Ride)
    }
}
