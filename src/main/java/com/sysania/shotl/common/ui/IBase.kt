/*
 * Screen-level contract: one method per app screen or external target to open, plus user messages
 * and prompts. Targets that need data take it directly, such as a ride, a ride id, a location or a
 * URL.
 */
package com.sysania.shotl.common.ui

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation

/**
 * Navigation and message methods every screen offers (implemented by BaseActivityV2).
 */
interface IBase {
    fun goToLoading()
    fun goToNewTermsAndConditions()
    fun goToAcceptTermsAndConditions()
    fun goToMain()
    fun goToAddressSearcher(currentLocation: ShotlLocation)
    /**
     * initFlow and from are plain strings passed on to the favorite screens.
     */
    fun goToAddFavorite(currentLocation: ShotlLocation?, initFlow: String)
    fun goToMapFavorite(currentLocation: ShotlLocation?, initFlow: String)
    fun goToSummaryFavorite(favoritePlace: Place?, currentLocation: ShotlLocation?, from: String, initFlow: String)
    fun goToChangePassword()
    fun goToMyRides()
    fun goToContactInfoUrl(url: String)
    fun goToConfirmPrebooking()
    fun goToConfirmedRide(currentRide: Ride)
    fun goToReasonCancel(rideId: String)
    fun goToConfirmedCanceledReason()
    fun goToNotifications()
    fun goToManageNotifications()
    fun goToMyNotifications()
    fun goToMyNotificationLink(url: String)
    fun goToMyFavorites()
    fun goToError()
    fun showDialogGPS()
    /**
     * msg may be null, as SystemErrors messages can be.
     */
    fun showToast(msg: String?)
    fun showSnackbar(msg: String?)
    fun showNewVersionMandatory()
    fun goToGooglePlay()
}
