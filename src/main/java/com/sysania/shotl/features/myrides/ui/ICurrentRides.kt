/*
 * Callbacks the current-rides list makes to its screen: the empty message, opening a ride,
 * cancelling it, paying for it and authenticating it.
 */
package com.sysania.shotl.features.myrides.ui

import com.sysania.domain.entities.Ride

interface ICurrentRides {
    interface View {
        fun showMsgNoCurrentRides()
        fun hideMsgNoCurrentRides()
        fun onGoToYourRideClicked(ride: Ride)
        fun openPopupDeleteCurrentRide(ride: Ride)
        fun clickChangePaymentMethod(ride: Ride)
        fun clickRequireAuthentication(ride: Ride)
    }
}
