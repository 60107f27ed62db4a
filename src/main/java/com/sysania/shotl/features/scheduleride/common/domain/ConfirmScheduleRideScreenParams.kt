/*
 * Carries the outcome of confirming scheduled rides to the result overlay as three closed choices,
 * each a singleton object. Everything here is Serializable, so the whole value can be put into an
 * Intent extra. The constructor names differ from the properties that readers use.
 */
package com.sysania.shotl.features.scheduleride.common.domain

import java.io.Serializable

/**
 * What the overlay after confirming scheduled rides tells: whether all were confirmed, whether
 * paying later was chosen, and whether one ride or several were booked.
 */
class ConfirmScheduleRideScreenParams(
    type: SRConfirmed,
    paidLaterActivated: SRPayLaterAcivated,
    hmScheduleConfirmed: SRCount
) : Serializable {
    val scheduleRidesConfirmed: SRConfirmed = type
    val payLaterAcivated: SRPayLaterAcivated = paidLaterActivated
    val scheduleRidesCount: SRCount = hmScheduleConfirmed
}

sealed class SRConfirmed : Serializable {
    object AllRidesConfirmedSuccess : SRConfirmed()
    object SomeRideConfirmedWithError : SRConfirmed()
}

sealed class SRPayLaterAcivated : Serializable {
    object None : SRPayLaterAcivated()
    object Yes : SRPayLaterAcivated()
    object No : SRPayLaterAcivated()
}

sealed class SRCount : Serializable {
    object One : SRCount()
    object MoreThanOne : SRCount()
}
