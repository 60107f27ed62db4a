/*
 * Bundles the four targets the request screen can open into one view-model constructor parameter.
 * Two are ready-built Intents and two are Direction objects.
 */
package com.sysania.shotl.features.scheduleride.request.domain

import android.content.Intent
import com.sysania.shotl.common.navigation.Direction

/**
 * The screens the request screen leads to. Each getter returns the same instance every call, so
 * extras put on an intent are still there when it is emitted.
 */
class NavigationFromRequestScheduleRide(
    private val chooseRideActivityIntent: Intent,
    private val addScheduleRideDirection: Direction,
    private val confirmScheduleRideIntent: Intent,
    private val errorActivityDirection: Direction
) {
    fun getChooseRideActivityIntent(): Intent = chooseRideActivityIntent
    fun getAddScheduleRideDirection(): Direction = addScheduleRideDirection
    /**
     * The intent is a single mutable object, so extras added for one navigation remain on it for
     * the next.
     */
    fun getConfirmScheduleRideIntent(): Intent = confirmScheduleRideIntent
    fun getErrorActivityDirection(): Direction = errorActivityDirection
}
