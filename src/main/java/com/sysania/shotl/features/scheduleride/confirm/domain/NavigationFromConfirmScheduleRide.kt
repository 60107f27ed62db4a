/*
 * Bundles the four targets the confirm screen can open into one view-model constructor parameter.
 * Two are Direction objects and two are ready-built Intents.
 */
package com.sysania.shotl.features.scheduleride.confirm.domain

import android.content.Intent
import com.sysania.shotl.common.navigation.Direction

/**
 * The screens the confirm screen leads to. Each getter returns the same instance every call, so
 * extras put on an intent are still there when it is emitted.
 */
class NavigationFromConfirmScheduleRide(
    private val requestScheduleRideDirection: Direction,
    private val translucentActivityIntent: Intent,
    private val errorActivityDirection: Direction,
    private val chooseRideActivityIntent: Intent
) {
    fun getRequestScheduleRideDirection(): Direction = requestScheduleRideDirection
    /**
     * The intent is a single mutable object, so extras added for one navigation remain on it for
     * the next.
     */
    fun getTranslucentActivityIntent(): Intent = translucentActivityIntent
    fun getErrorActivityDirection(): Direction = errorActivityDirection
    fun getChooseRideActivityIntent(): Intent = chooseRideActivityIntent
}
