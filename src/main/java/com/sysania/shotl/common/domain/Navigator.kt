/*
 * goTo, back and exit each push one RouteFragments step into a shared flow that the host collects.
 */
package com.sysania.shotl.common.domain

import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries fragment navigation from the view models to the activity that hosts the NavHost.
 * Events sent while nothing collects are dropped.
 */
class Navigator {
    /**
     * tryEmit never suspends: up to 16 steps wait for a slow collector, and beyond that tryEmit
     * returns false.
     */
    private val _directions = MutableSharedFlow<RouteFragments>(extraBufferCapacity = 16)
    val directions: Flow<RouteFragments> = _directions

    fun goTo(navDirections: NavDirections) {
        _directions.tryEmit(RouteFragments.Forward(navDirections))
    }

    fun back() {
        _directions.tryEmit(RouteFragments.Back)
    }

    fun exit() {
        _directions.tryEmit(RouteFragments.Exit)
    }
}
